/*
 * Handles a tap on one country row: it saves that country's code and locale under country_code and
 * country_locale, leaves only that entry checked, and makes the adapter rebind every row so only
 * one check mark shows.
 */
package app.regist.country;

import android.view.View;

import app.export.excel.PrefsHelper;

public class CountryClickListener implements View.OnClickListener {

    public final CountryListAdapter adapter;
    public final int position;

    public CountryClickListener(CountryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the row is bound; onBindViewHolder attaches a new listener on
        // each bind, so it indexes the row's current entry.
        PrefsHelper.putString(adapter.context, "country_code", adapter.countries.get(position).getCode());
        PrefsHelper.putString(adapter.context, "country_locale", adapter.countries.get(position).getLocale());
        // Only the clicked country stays checked
        for (int i = 0; i < adapter.countries.size(); i++){
            if (i == position) {
                adapter.countries.get(i).setChecked(true);
            }else {
                adapter.countries.get(i).setChecked(false);
            }
        }

        adapter.notifyDataSetChanged();
    }
}
