/*
 * Shows the selectable countries in a RecyclerView, with one row per entry in countries holding a
 * name, a flag and a check mark that is visible only for checked entries. Rows are inflated from
 * select_country_item_layout and filled by position. Binding attaches a CountryClickListener,
 * which changes the checked flags and the preferences and then calls this adapter's
 * notifyDataSetChanged. context must be set before rows are bound, because the flag lookup and the
 * listener's preference writes both read it.
 */
package app.regist.country;

import melsatro.co.uk.infinivocgm.models.uiModels.CountrysModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.infinovo.androidmixp3share.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<CountrysModel> countries = new ArrayList<CountrysModel>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder h = (CountryViewHolder) holder;
        h.nameView.setText(countries.get(position).getName());
        // Flag drawables are named "flag_" plus the lower-case locale
        int resId = context.getResources().getIdentifier("flag_" + countries.get(position).getLocale().toLowerCase() , "drawable", context.getPackageName());
        h.flagView.setImageResource(resId);
        h.checkView.setVisibility(countries.get(position).isChecked() ? View.VISIBLE : View.GONE);
        h.itemView.setOnClickListener(new CountryClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_country_item_layout, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView flagView;
        public ImageView checkView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.select_country_item_name);
            flagView = (ImageView) itemView.findViewById(R.id.select_country_item_image);
            checkView = (ImageView) itemView.findViewById(R.id.check_image);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The item id and the view type both equal the position, so every row is its own view type,
     * and RecyclerView reuses a holder only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
