/*
 * Most fields can only be read. Name and checked are the two that can also be set, so a list can
 * relabel a country and mark the selected one.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

// One country of the assets list countrycode.json: names (English, Chinese, pinyin), dialling code, locale and glucose unit
public class CountrysModel {
    private String en;
    private String sc;
    private String pinyin;
    private String code;
    private String locale;
    private String unit;
    private String name;
    /**
     * Selection marker; it starts false, as Java defaults a boolean field.
     */
    private boolean checked;

    public String getEn() {
        return en;
    }

    public String getSc() {
        return sc;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }

    public String getLocale() {
        return locale;
    }

    public String getUnit() {
        return unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
