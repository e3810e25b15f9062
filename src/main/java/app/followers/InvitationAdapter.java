/*
 * Lists invitations as RecyclerView rows showing a display name, an email, an avatar and an accept
 * button. The owner fills items, apiService, context and listener before the list is shown. A
 * click on a row's button goes through AcceptClickListener to listener.onItemAccept with that
 * row's position. The button's look depends on the item's status.
 */
package app.followers;

import melsatro.co.uk.infinivocgm.models.ObserversModel;
import melsatro.co.uk.infinivocgm.view.CircularImageView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.export.excel.AvatarLoader;
import app.network.api.ApiService;

import com.infinovo.androidmixp3share.R;

import java.util.ArrayList;
import java.util.List;

public class InvitationAdapter extends RecyclerView.Adapter {
    /**
     * Item positions in this list are the positions that onItemAccept receives.
     */
    public List<ObserversModel> items = new ArrayList<>();
    public ApiService apiService;
    public Context context;
    /**
     * Must be set before any accept click, because AcceptClickListener calls it without a null
     * check.
     */
    public ItemActionListener listener;

    public interface ItemActionListener {
        /**
         * Has an empty default, so implementers only need the two position callbacks.
         */
        default void accept(String vid, Button acceptButton) {
        }

        void onItemAccept(int position);

        void onItemCancel(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder between different positions.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invitlate_manage_item_layout, parent, false);
        return new InvitationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        InvitationViewHolder invitationViewHolder = ((InvitationViewHolder) holder);
        // A non-empty note takes priority. Otherwise the first name is shown, or an empty string
        // when it is null.
        if (items.get(position).getNote() != null && !items.get(position).getNote().equals("")) {
            invitationViewHolder.nameText.setText(items.get(position).getNote());
        } else {
            invitationViewHolder.nameText.setText(items.get(position).getFirstName() == null ? "" : items.get(position).getFirstName());
        }

        invitationViewHolder.emailText.setText(items.get(position).getEmail());
        // A null or empty avatar value falls back to the default account icon rather than starting
        // a load.
        if (items.get(position).getAvatar() != null && !items.get(position).getAvatar().equals("")) {
            new AvatarLoader(apiService, invitationViewHolder.avatarImage, context).load(items.get(position).getAvatar());
        } else {
            invitationViewHolder.avatarImage.setImageResource(R.drawable.ic_baseline_account_circle_24);
        }

        // Only status 0 gets the active, clickable accept button. Any other status shows the same
        // grey "approved" style that ApproveResponseCallback applies after a successful approve.
        if (items.get(position).getStatus() == 0) {
            invitationViewHolder.acceptButton.setBackgroundResource(R.drawable.button_rounded_border_main);
            invitationViewHolder.acceptButton.setTextColor(context.getResources().getColor(R.color.border_button_color));
            invitationViewHolder.acceptButton.setText(context.getString(R.string.accept_terms_txt));
            invitationViewHolder.acceptButton.setClickable(true);
        } else {
            invitationViewHolder.acceptButton.setBackgroundResource(R.drawable.button_rounded_border_grey);
            invitationViewHolder.acceptButton.setTextColor(context.getResources().getColor(R.color.border_button_grey_color));
            invitationViewHolder.acceptButton.setText(context.getString(R.string.approved_lab_txt));
            invitationViewHolder.acceptButton.setClickable(false);
        }
        // A new listener is made on each bind so the captured position matches the row currently
        // shown.
        invitationViewHolder.acceptButton.setOnClickListener(new AcceptClickListener(this, position, invitationViewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class InvitationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView emailText;
        public CircularImageView avatarImage;
        public Button acceptButton;

        public InvitationViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.invitlate_manage_item_name);
            emailText = view.findViewById(R.id.invitlate_manage_item_email);
            avatarImage = view.findViewById(R.id.invitlate_manage_item_image);
            acceptButton = view.findViewById(R.id.accept_btn);
        }
    }
}
