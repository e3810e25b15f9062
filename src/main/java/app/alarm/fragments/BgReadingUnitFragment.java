/*
 * Lets the user pick the glucose unit from a three-row wheel (blank, mmol/L, mg/dL) and stores the
 * choice in the saved PatientSettings. onCreateView builds the binding, and onViewCreated loads
 * settings, works out the starting wheel position, then attaches a listener that saves every
 * change. While the "unit_setting_statue" flag is false, the unit is defaulted from the stored
 * country's unit through CountryCodeLoader, and a match is saved at once together with the flag.
 * The flag and settings.unitsOfMeasure are both read through PrefsHelper, so each write here
 * updates them together.
 */
package app.alarm.fragments;

import melsatro.co.uk.infinivocgm.GNumberPicker;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.uiModels.CountrysModel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.countries.CountryCodeLoader;
import app.ui.binding.NumberPickerBinding;
import app.export.excel.LoginSession;
import app.export.excel.PrefsHelper;

import com.infinovo.androidmixp3share.R;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class BgReadingUnitFragment extends Fragment {
  public NumberPickerBinding binding;
  public PatientSettings settings;
  /**
   * Replaced in onViewCreated; the empty array only holds until the view exists.
   */
  public String[] unitLabels = new String[0];


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LayoutInflater layoutInflater = inflater.cloneInContext(new d.b.f.c_2(getActivity(), R.style.StartupStyle));
    View view = layoutInflater.inflate(R.layout.fragment_bg_reading_unit, null, false);
    // missingId is moved forward before each lookup, so the exception names the first view that
    // was not found.
    int missingId = R.id.select_check_alert_txt;
    TextView alertText = (TextView) view.findViewById(R.id.select_check_alert_txt);
    if (alertText != null) {
      missingId = R.id.unit_value_picker;
      GNumberPicker unitPicker = (GNumberPicker) view.findViewById(R.id.unit_value_picker);
      if (unitPicker != null) {
        ScrollView root = (ScrollView) view;
        binding = new NumberPickerBinding(root, alertText, unitPicker);
        return root;
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    settings = PrefsHelper.getPatientSettings(getContext());
    unitLabels = new String[]{" ", getResources().getString(R.string.mmol_L), getResources().getString(R.string.mg_dL)};
    // Picker index: 0 = blank, 1 = mmol/L, 2 = mg/dL; stored unitsOfMeasure: 0 = mmol/L, 1 = mg/dL, 2 = none
    int displayValue = 0;

    // True once a unit has been chosen or defaulted; false means the stored unitsOfMeasure is not
    // used and a country default is looked up.
    boolean isUnitSet = PrefsHelper.getBoolean2(getContext(), "unit_setting_statue", false);
    if (!isUnitSet) {
      // If user never set units
      String countryCode = LoginSession.getInstance(requireContext()).prefs.getString("COUNTRY_CODE", null);
      String countryLocale = LoginSession.getInstance(requireContext()).prefs.getString("COUNTRY_LOCALE", null);
      String unitDefault = null;
      CountryCodeLoader countryLoader = CountryCodeLoader.Holder.INSTANCE;
      Context context = requireContext();
      // Default unit of the stored country, matched by locale if one is stored, else by code
      if (!TextUtils.isEmpty(countryCode) || !TextUtils.isEmpty(countryLocale)) {
        List<CountrysModel> countries = countryLoader.getCountries(context);
        // The scan runs only when the loader's countries field is non-null and the returned list
        // is non-empty; otherwise unitDefault stays null.
        if (countryLoader.countries != null && !countries.isEmpty()) {
          String countryUnit = null;
          Iterator<CountrysModel> iterator = countries.iterator();
          while (iterator.hasNext()) {
            CountrysModel model = iterator.next();
            // With a locale stored, models are matched on locale, otherwise on code; only the
            // first match counts, e.g. with no locale and code "GB" the first model whose
            // getCode() is "GB" supplies the unit.
            if (TextUtils.isEmpty(countryLocale) ? TextUtils.equals(model.getCode(), countryCode)
                    : TextUtils.equals(model.getLocale(), countryLocale)) {
              countryUnit = model.getUnit();
              break;
            }
          }
          // A matched country with an empty unit leaves unitDefault null, so the wheel stays on
          // the blank row.
          if (!TextUtils.isEmpty(countryUnit)) {
            unitDefault = countryUnit;
          }
        }
      }

      Log.i("BgReadingUnitFragment", String.format(
              "onViewCreated countryCode=%s, countryLocale=%s, unitDefault=%s",
              countryCode, countryLocale, unitDefault));

      if (!TextUtils.isEmpty(unitDefault)) {
        // The comparison ignores case, so "MMOL/L" also selects mmol/L; any other unit string
        // leaves displayValue at 0 and nothing is saved.
        if ("mmol/L".compareToIgnoreCase(unitDefault) == 0) {
          settings.unitsOfMeasure = 0;
          displayValue = 1;
        } else if ("mg/dL".compareToIgnoreCase(unitDefault) == 0) {
          settings.unitsOfMeasure = 1;
          displayValue = 2;
        }
      }
    } else {
      // Only stored value 0 maps to the mmol/L row; every other stored value selects the mg/dL
      // row.
      if (settings.unitsOfMeasure == 0) {
        displayValue = 1;
      } else {
        displayValue = 2;
      }
    }
    // Saving happens only when a row was resolved; position 0 writes nothing, so the flag stays
    // false and the country lookup repeats on the next view.
    if (displayValue != 0) {
      PrefsHelper.putBoolean2(requireContext(), "unit_setting_statue", true);
      PrefsHelper.setPatientSettings(getContext(), settings);
    }

    // setDisplayedValues needs at least max-min+1 labels, so the range is sized from the same
    // array: three labels give 0 to 2.
    binding.numberPicker.setMaxValue(unitLabels.length - 1);

    binding.numberPicker.setDisplayedValues(unitLabels);

    binding.numberPicker.setMinValue(0);

    binding.numberPicker.setValue(displayValue);

    // 393216 equals ViewGroup.FOCUS_BLOCK_DESCENDANTS, so the picker's inner text field cannot
    // take focus and open the keyboard.
    binding.numberPicker.setDescendantFocusability(393216);
    // Reflection finds NumberPicker's private mSelectionDivider field and swaps the divider for a
    // colorPrimary drawable; any failure is printed and the default divider stays.
    Field[] pickerFields = NumberPicker.class.getDeclaredFields();
    Field[] pickerFields0 = pickerFields;
    int pickerFields0Length = pickerFields.length;

    for(int index = 0; index < pickerFields0Length; ++index) {
      Field pf = pickerFields0[index];
      if (pf.getName().equals("mSelectionDivider")) {
        pf.setAccessible(true);

        try {
          Context context = getContext();
          Object compatField = d.h.c.a.a_4;
          ColorDrawable colorDrawable = new ColorDrawable(d.h.c.a.d_2.a(context, R.color.colorPrimary));
          pf.set(binding.numberPicker, colorDrawable);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // The loop stops at the first field with that name.
        break;
      }
    }

    binding.numberPicker.setWrapSelectorWheel(true);

    binding.numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      @Override
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        BgReadingUnitFragment this_ = BgReadingUnitFragment.this;
        // Settings are reloaded before each change so values saved elsewhere since onViewCreated
        // are not overwritten.
        this_.settings = PrefsHelper.getPatientSettings(this_.getContext());

        // Wheel row to stored value: 1 gives 0 (mmol/L), 2 gives 1 (mg/dL), and 0 gives 2 with the
        // flag cleared, so the country default is tried again next time.
        if (newVal == 1) {
          BgReadingUnitFragment.this.settings.unitsOfMeasure = 0;
          PrefsHelper.putBoolean2(BgReadingUnitFragment.this.getContext(), "unit_setting_statue", true);
        } else if (newVal == 2) {
          BgReadingUnitFragment.this.settings.unitsOfMeasure = 1;
          PrefsHelper.putBoolean2(BgReadingUnitFragment.this.getContext(), "unit_setting_statue", true);
        } else {
          BgReadingUnitFragment.this.settings.unitsOfMeasure = 2;
          PrefsHelper.putBoolean2(BgReadingUnitFragment.this.getContext(), "unit_setting_statue", false);
        }

        PrefsHelper.setPatientSettings(BgReadingUnitFragment.this.getContext(), BgReadingUnitFragment.this.settings);
      }
    });
  }
}
