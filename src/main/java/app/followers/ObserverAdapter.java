/*
 * Lists a user's observers as RecyclerView rows showing a display name, an email and an avatar.
 * The owner fills items, apiService and context before the list is shown. Each bind reads the item
 * at that position and fills the holder's views. Unlike the invitation list, these rows have no
 * buttons or click handling.
 */
package app.followers;

import melsatro.co.uk.infinivocgm.models.ObserversModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.export.excel.AvatarLoader;
import app.network.api.ApiService;

import com.infinovo.androidmixp3share.R;

import java.util.ArrayList;
import java.util.List;

public class ObserverAdapter extends RecyclerView.Adapter {
    public List<ObserversModel> items = new ArrayList<>();
    public ApiService apiService;
    public Context context;

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a distinct view type, so holders are never reused
        // across positions.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.manage_observer_item_layout, parent, false);
        return new ObserverViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ObserverViewHolder observerViewHolder = ((ObserverViewHolder) holder);
        observerViewHolder.emailText.setText(items.get(position).getEmail());
        // A non-empty note wins. Otherwise the first and last names are joined directly, with null
        // parts treated as empty. For example, first name "Ann" with a null last name shows "Ann".
        if (items.get(position).getNote() != null && !items.get(position).getNote().equals("")) {
            observerViewHolder.nameText.setText(items.get(position).getNote());
        } else {
            observerViewHolder.nameText.setText(
                    (items.get(position).getFirstName() == null ? "" : items.get(position).getFirstName()) +
                            (items.get(position).getLastName() == null ? "" : items.get(position).getLastName())
            );
        }

        // The default account icon is used when the avatar is null or empty. Otherwise
        // AvatarLoader fetches the image through apiService.
        if (items.get(position).getAvatar() != null && !items.get(position).getAvatar().equals("")) {
            new AvatarLoader(apiService, observerViewHolder.avatarImage, context).load(
                    items.get(position).getAvatar()
            );
        } else {
            observerViewHolder.avatarImage.setImageResource(R.drawable.ic_baseline_account_circle_24);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ObserverViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView emailText;
        public ImageView avatarImage;

        public ObserverViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.manage_observer_item_name);
            emailText = view.findViewById(R.id.manage_observer_item_email);
            avatarImage = view.findViewById(R.id.manage_observer_item_image);
        }
    }
}
