/*
 * Loads pending invitations for the follower screen. When the reply has a non-null error code and
 * data, the payload becomes a List<ObserversModel> in activity.invitations, shared with
 * InvitationAdapter. The adapter's accept and cancel actions are wired to the activity's
 * responseInvitation before the list refreshes.
 */
package app.followers;

import melsatro.co.uk.infinivocgm.main_fragments.followers.FollowersManageActivity;
import melsatro.co.uk.infinivocgm.models.ObserversModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import app.network.module.ApiServiceProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import p.b_2;
import p.d_2;
import p.z;

public class ObserversRefreshCallback implements d_2<RegistrationResponseModel> {
    public final FollowersManageActivity activity;

    public ObserversRefreshCallback(FollowersManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        if (response.a()) {
            RegistrationResponseModel responseModel = response.b;
            // The error code's value is not compared here. Any non-null code with data present
            // replaces the list, unlike ObserversLoadCallback, which needs 200.
            if (responseModel != null && responseModel.getErrorCode() != null && responseModel.getData() != null) {
                Gson gson = new Gson();
                this.activity.invitations = gson.fromJson(gson.toJson(responseModel.getData()), new TypeToken<List<ObserversModel>>() {
                }.getType());
                FollowersManageActivity activity = this.activity;
                final FollowersManageActivity fragment = this.activity;
                InvitationAdapter adapter = activity.invitationAdapter;
                List<ObserversModel> invitations = activity.invitations;
                // Accept and cancel both call responseInvitation with the row position, passing
                // true for accept and false for cancel.
                InvitationAdapter.ItemActionListener listener = new InvitationAdapter.ItemActionListener() {
                    @Override
                    public void onItemAccept(int position) {
                        fragment.responseInvitation(position, true);
                    }

                    @Override
                    public void onItemCancel(int position) {
                        fragment.responseInvitation(position, false);
                    }
                };
                // items and activity.invitations are one list object, so the positions the
                // listener reports index into activity.invitations as well.
                adapter.items = invitations;
                adapter.context = activity;
                adapter.listener = listener;
                adapter.apiService = ((ApiServiceProvider) MyApplication.instance.apiProvider).createApiService();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(b_2<RegistrationResponseModel> call, Throwable t) {
    }
}
