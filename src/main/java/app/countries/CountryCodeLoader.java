package app.countries;

import melsatro.co.uk.infinivocgm.models.uiModels.CountrysModel;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Reads the country list from the asset countrycode.json once and keeps it for later calls.
 */
public final class CountryCodeLoader {
    private CountryCodeLoader(){
    }

    public static final class SingletonHolder {
        public static final CountryCodeLoader instance = CountryCodeLoader.instance;
    }
    // made here, not in SingletonHolder: each holder reads it, so whichever class loads first gets the loader
    public static final CountryCodeLoader instance = new CountryCodeLoader();

    // the same single loader, under the name the unit settings page uses
    public static final class Holder {
        public static final CountryCodeLoader INSTANCE = CountryCodeLoader.instance; // SingletonHolder first would leave instance null
    }

    /**
     * Null until a load succeeds.
     */
    public List<CountrysModel> countries;

    /**
     * Synchronized so callers racing on the first load read the asset once. A list is kept only
     * after a successful parse. On any exception, or an empty file that Gson parses to null, it
     * returns null and the next call tries again.
     */
    public synchronized List<CountrysModel> loadCountries(Context ctx) {
        if (countries == null) {
            try {
                StringBuilder output = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        ctx.getResources().getAssets().open("countrycode.json")));
                String line;
                // Lines are joined without their line breaks.
                while ((line = br.readLine()) != null) {
                    output.append(line);
                }
                br.close();
                countries = new Gson().fromJson(output.toString().trim(),
                        new TypeToken<List<CountrysModel>>() {
                        }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return countries;
    }

    /**
     * Same result as loadCountries.
     */
    public List<CountrysModel> getCountries(Context ctx) {
        return loadCountries(ctx);
    }
}
