/*
 * Shows the country list with a live search and gates the next step on a chosen country.
 * onViewCreated first blanks country_code and country_locale in AppPrefs, so the next label only
 * navigates once both hold non-empty values again. It loads countries through CountryCodeLoader,
 * marks each one unchecked and names it by the display language, then hands the list to
 * CountryListAdapter. A TextWatcher replaces the adapter's list with a filtered one on every edit.
 */
package melsatro.co.uk.infinivocgm.ui.registrationScreen;

import melsatro.co.uk.infinivocgm.models.uiModels.CountrysModel;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.countries.CountryCodeLoader;
import app.export.excel.AppPrefs;
import app.regist.country.CountryListAdapter;
import app.ui.binding.SearchBarBinding;

import com.infinovo.androidmixp3share.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import d.q.i0.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick their country before registration continues.
 */
public class SelectCountrysFragment extends Fragment {

    /**
     * Its countries and context fields are assigned directly before each notifyDataSetChanged.
     */
    public CountryListAdapter adapter;
    /**
     * Rebuilt on every edit; when the query is empty it is the same list object as countries, not
     * a copy.
     */
    public List<CountrysModel> filteredCountries;
    /**
     * The full list, filled once per onViewCreated; every search filters this list.
     */
    public List<CountrysModel> countries;

    public SearchBarBinding binding;

    public SelectCountrysFragment() {}

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_countrys, container, false);

        // id is advanced before each lookup, so the exception below names the missing view, for
        // example R.id.select_country_recycler if the list is absent.
        int id = R.id.search_view;
        AppCompatEditText searchView = (AppCompatEditText) view.findViewById(id);
        if (searchView != null) {
            id = R.id.select_country;
            AppCompatTextView selectCountry = view.findViewById(R.id.select_country);
            if (selectCountry != null) {
                id = R.id.select_country_recycler;
                SwipeMenuRecyclerView selectCountryRecycler = view.findViewById(R.id.select_country_recycler);
                if (selectCountryRecycler != null) {
                    id = R.id.top_back_image;
                    ImageView topBackImage = view.findViewById(R.id.top_back_image);
                    if (topBackImage != null) {
                        id = R.id.top_next_btn;
                        TextView topNextBtn = view.findViewById(R.id.top_next_btn);
                        if (topNextBtn != null) {
                            id = R.id.top_view_layout;
                            ConstraintLayout topViewLayout = view.findViewById(R.id.top_view_layout);
                            if (topViewLayout != null) {
                                // Reached only when all six views exist; the root is cast to
                                // ConstraintLayout.
                                binding = new SearchBarBinding( (ConstraintLayout) view,searchView, selectCountry, selectCountryRecycler, topBackImage, topNextBtn, topViewLayout);
                                return (ConstraintLayout) view;
                            }
                        }
                    }
                }
            }
        }
        // The id holds the first view the layout did not provide
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(
            View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        // Both keys are blanked each time the view is created, so a country chosen on an earlier
        // visit does not satisfy the check in the next label's handler.
        AppPrefs.putString(context, "country_code", "");
        AppPrefs.putString(getContext(), "country_locale", "");

        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.icon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });

        binding.label.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String country_str =
                                AppPrefs.getString(getContext(), "country_code", "");
                        String locale =
                                AppPrefs.getString(getContext(), "country_locale", "");
                        // Both values must be non-empty; if either is empty, the
                        // select_country_txt toast is shown instead of navigating.
                        if (!country_str.equals("")
                                && !TextUtils.isEmpty(locale)) {
                            // Navigates with action_regist_home_to_acceptFragment, passing no
                            // arguments and no options.
                            a.j(
                                    getView())
                                    .navigate(
                                            R.id.action_regist_home_to_acceptFragment,
                                            null,
                                            null);
                        } else {
                            Toast.makeText(
                                    getContext(),
                                    getResources()
                                            .getString(
                                                    R.string.select_country_txt),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });

        // Filters the country list as the user types
        binding.input.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        filteredCountries = new ArrayList<>();
                        if (!s.toString().isEmpty()) {
                            for (CountrysModel model : countries) {
                                // Name and English name are matched case-sensitively, and the
                                // pinyin is lowercased but the query is not; for example, a pinyin
                                // of "Riben" matches "ri" but not "Ri".
                                if (model.getName().contains(s.toString())
                                        || model.getEn().contains(s.toString())
                                        || model.getPinyin()
                                        .toLowerCase()
                                        .contains(s.toString())) {
                                    filteredCountries.add(model);
                                }
                            }
                        } else {
                            // An empty query restores the full list by reference.
                            filteredCountries = countries;
                        }
                        adapter.countries = filteredCountries;
                        adapter.context = getContext();
                        adapter.notifyDataSetChanged();
                    }
                });

        // Load in the adapter for displaying the different country item views
        adapter = new CountryListAdapter();
        binding.list.setAdapter(adapter);

        countries = new ArrayList<>();
        // A null or empty result leaves countries empty, so both the list and any search show
        // nothing.
        List<CountrysModel> data = CountryCodeLoader.instance.loadCountries(requireContext());
        if (data != null && !data.isEmpty()) {
            countries.addAll(data);
        }

        for (CountrysModel c : countries) {
            // Each entry starts unchecked. It takes its name from getSc when the display language
            // ends in "zh" and from getEn otherwise, and the language is read again on every pass.
            c.setChecked(false);
            String locale =
                    requireActivity()
                            .getResources()
                            .getConfiguration()
                            .locale
                            .getLanguage();
            if (locale.endsWith("zh")) {
                c.setName(c.getSc());
            } else {
                c.setName(c.getEn());
            }
        }

        // The first fill uses the activity as context; later filtering sets getContext() instead.
        adapter.countries = countries;
        adapter.context = requireActivity();
        adapter.notifyDataSetChanged();
    }
}
