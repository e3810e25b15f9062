/*
 * Fills the follower screen's observer list from the server reply. On code 200 with data, the
 * payload becomes ObserversModel objects stored in activity.observers, and ObserverAdapter is
 * pointed at them and refreshed. Code 4 shows an account-missing toast, while other codes, a 200
 * without data and failures leave the list as it was.
 */
package app.followers;

import melsatro.co.uk.infinivocgm.main_fragments.followers.FollowersManageActivity;
import melsatro.co.uk.infinivocgm.models.ObserversModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.widget.Toast;

import app.network.module.ApiServiceProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.infinovo.androidmixp3share.R;

import java.util.List;

import p.b_2;
import p.d_2;
import p.z;

public class ObserversLoadCallback implements d_2<RegistrationResponseModel> {
    public final FollowersManageActivity activity;

    public ObserversLoadCallback(FollowersManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        if (response.a()) {
            RegistrationResponseModel responseModel = response.b;
            if (responseModel != null && responseModel.getErrorCode() != null) {
                if (responseModel.getErrorCode() == 200) {
                    if (responseModel.getData() != null) {
                        Gson gson = new Gson();
                        // getData() is serialised back to JSON and parsed with a TypeToken, so the
                        // payload, whatever its runtime type, becomes a typed
                        // List<ObserversModel>.
                        this.activity.observers = gson.fromJson(gson.toJson(responseModel.getData()), new TypeToken<List<ObserversModel>>() {
                        }.getType());

                        FollowersManageActivity activity = this.activity;
                        ObserverAdapter adapter = activity.observerAdapter;
                        // The adapter shares the same list object as activity.observers, so
                        // UnbindObserverCallback's removals reach it. A new API service is created
                        // on each reply.
                        adapter.items = activity.observers;
                        adapter.context = activity;
                        adapter.apiService = ((ApiServiceProvider) MyApplication.instance.apiProvider).createApiService();
                        adapter.notifyDataSetChanged();
                    }
                } else if (responseModel.getErrorCode() == 4) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.account_not_exist), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onFailure(b_2<RegistrationResponseModel> call, Throwable t) {
    }
}
