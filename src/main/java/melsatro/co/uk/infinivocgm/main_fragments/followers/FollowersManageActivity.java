/*
 * Builds two stacked lists in code, invitations above followers, under a toolbar with back and add
 * buttons. Each onResume calls refreshObservers, which enqueues two viewer-list requests answered
 * by ObserversLoadCallback and ObserversRefreshCallback. The position-based actions read the
 * observers and invitations lists, so those lists must match what the adapters show.
 * responseInvitation and the long-press unbind both send a request with the chosen entry's vid and
 * share one progress dialog, which onDestroy dismisses.
 */
package melsatro.co.uk.infinivocgm.main_fragments.followers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.export.excel.UserPrefs;
import app.followers.ApproveResponseCallback;
import app.followers.FollowersBackClickListener;
import app.followers.InvitationAdapter;
import app.followers.MenuDialog;
import app.followers.ObserverAdapter;
import app.followers.ObserversLoadCallback;
import app.followers.ObserversRefreshCallback;
import app.followers.UnbindObserverCallback;
import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import com.infinovo.androidmixp3share.R;
import java.util.ArrayList;
import java.util.List;
import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.models.ObserversModel;
import melsatro.co.uk.infinivocgm.models.uiModels.HandelObeserverRequestModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

// The people who follow the patient's data: pending invitations (approve) and followers (long press to stop sharing).
// The add button opens a menu: invite by e-mail (AddObserverActivity) or show a QR code (CreatQrCodeActivity).
public class FollowersManageActivity extends AppCompatActivity {
    /**
     * FROM and VERSION are passed as the second and third arguments of every follower API call
     * here and in AddObserverActivity, so changing them affects all of those requests.
     */
    public static final String FROM = "18";
    public static final String VERSION = "1.0.22";

    /**
     * Read by position in unbindObserver, so its entries must stay in the order observerAdapter
     * shows them.
     */
    public List<ObserversModel> observers = new ArrayList<>();
    /**
     * Read by position in responseInvitation to get the vid of the entry to approve or refuse.
     */
    public List<ObserversModel> invitations = new ArrayList<>();
    public ObserverAdapter observerAdapter;
    public InvitationAdapter invitationAdapter;
    public RecyclerView observerList;
    public RecyclerView invitationList;
    public ProgressDialog progressDialog;
    public Dialog confirmDialog;
    public MainViewModel serviceConnector;
    /**
     * Created once in onCreate and reused by every request this screen makes.
     */
    public ApiService apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceConnector = new ViewModelProvider(this).get(MainViewModel.class);
        apiService = ((ApiServiceProvider) MyApplication.instance.repository).createApiService();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout toolbar = new LinearLayout(this);
        ImageView back = new ImageView(this);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(new FollowersBackClickListener(this));
        toolbar.addView(back);
        ImageView add = new ImageView(this);
        add.setImageResource(android.R.drawable.ic_menu_add);
        add.setOnClickListener(v -> openAddMenu());
        toolbar.addView(add);
        root.addView(toolbar);
        TextView invitationTitle = new TextView(this);
        invitationTitle.setText(R.string.invitation_notice);
        root.addView(invitationTitle);
        invitationAdapter = new InvitationAdapter();
        invitationList = addList(root, invitationAdapter);
        observerAdapter = new ObserverAdapter();
        observerList = addList(root, observerAdapter);
        // The long-press handler is set on each row as it attaches to the window. It looks up the
        // row's adapter position at press time, so recycled rows still pick the right follower.
        observerList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(android.view.View view) {
                view.setOnLongClickListener(v -> {
                    int position = observerList.getChildAdapterPosition(v);
                    // NO_POSITION comes back for a row that is being removed or whose data changed
                    // since the last layout, so such presses are ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        unbindObserver(position);
                    }
                    // Returning true consumes the press, so no ordinary click follows the long
                    // press.
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(android.view.View view) {
            }
        });
        setContentView(root);
        progressDialog = new ProgressDialog(this);
    }

    /**
     * Height 0 with weight 1 makes the two lists split evenly the height left below the toolbar
     * and title.
     */
    public RecyclerView addList(LinearLayout root, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen comes back, so changes made in AddObserverActivity appear
        // when it closes.
        refreshObservers();
    }

    public void openAddMenu() {
        // A new menu is built on each tap, and each item dismisses it before starting its
        // activity.
        MenuDialog menu = new MenuDialog(this);
        menu.accountImage.setOnClickListener(v -> {
            menu.dismiss();
            startActivity(new Intent(this, AddObserverActivity.class));
        });
        menu.qrCodeImage.setOnClickListener(v -> {
            menu.dismiss();
            startActivity(new Intent(this, CreatQrCodeActivity.class));
        });
        menu.show();
    }

    // loads the viewer list: the followers (approved, status 1), and all invitations with their approval state
    public void refreshObservers() {
        UserPrefs prefs = UserPrefs.getInstance(this);
        // Status 1 asks for approved followers only. The second request's model leaves status
        // null, so it sets no filter.
        ObserversModel approved = new ObserversModel();
        approved.setStatus(1);
        // Both calls are enqueued together, so their callbacks may run in either order.
        apiService.getViewerList(prefs.getAccessToken(), FROM, VERSION, prefs.getUserId(), approved)
                .enqueue(new ObserversLoadCallback(this));
        apiService.getViewerList(prefs.getAccessToken(), FROM, VERSION, prefs.getUserId(), new ObserversModel())
                .enqueue(new ObserversRefreshCallback(this));
    }

    // approves (handle flag 1) or refuses (2) the invitation at the position
    public void responseInvitation(int position, boolean accept) {
        // A stale position, for example from a list that shrank after a refresh, returns without
        // sending a request.
        if (position < 0 || position >= invitations.size()) {
            return;
        }
        // The holder is null when the row is off screen. A new Button that is not shown is then
        // passed instead, so ApproveResponseCallback always gets a non-null button.
        RecyclerView.ViewHolder holder = invitationList.findViewHolderForAdapterPosition(position);
        Button button = holder instanceof InvitationAdapter.InvitationViewHolder ? ((InvitationAdapter.InvitationViewHolder) holder).acceptButton : new Button(this);
        HandelObeserverRequestModel model = new HandelObeserverRequestModel();
        model.setVid(invitations.get(position).getVid());
        model.setHandleFlag(accept ? 1 : 2);
        progressDialog.show();
        UserPrefs prefs = UserPrefs.getInstance(this);
        apiService.handleViewer(prefs.getAccessToken(), FROM, VERSION, prefs.getUserId(), model)
                .enqueue(new ApproveResponseCallback(this, progressDialog, button));
    }

    // asks, then stops sharing the data with the follower at the position
    public void unbindObserver(int position) {
        confirmDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.unbind_notice)
                .setMessage(R.string.unbind_confirm_msg)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel_txt, null)
                .setOnDismissListener(dialog -> refreshObservers()) // closed on success too: the invitations drop the follower
                .create();
        // show() comes before getButton, which returns the button only after the dialog is shown.
        // Replacing its listener stops OK from closing the dialog before the request is made.
        confirmDialog.show();
        ((AlertDialog) confirmDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            HandelObeserverRequestModel model = new HandelObeserverRequestModel();
            // The position was fixed at the long press; the follower is looked up only when OK is
            // pressed.
            model.setVid(observers.get(position).getVid());
            progressDialog.show();
            UserPrefs prefs = UserPrefs.getInstance(this);
            apiService.stopSharing(prefs.getAccessToken(), FROM, VERSION, prefs.getUserId(), model)
                    .enqueue(new UnbindObserverCallback(this, position));
        });
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the shared progress window does not outlive the activity.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
