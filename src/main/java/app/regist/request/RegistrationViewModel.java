/*
 * View model for the registration screens that sends updated user info through ApiService and
 * exposes the reply. register reads the access token and patient id from LoginSession and enqueues
 * updateUserInfo with a RegistrationToastCallback that shares this model's holder. It returns a
 * new result, which is also kept in liveResult and is filled when the callback runs.
 */
package app.regist.request;

import melsatro.co.uk.infinivocgm.models.UserInfoModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import app.export.excel.LoginSession;

import d.q.r;

public class RegistrationViewModel extends d.q.b_2 {

    public ApiService repository;
    public RegistrationHolder holder = new RegistrationHolder();
    // the same holder and service under the names the person info screen uses, and its last delete / logout results
    public RegistrationHolder registrationHolder = holder;
    public ApiService apiService;
    public LiveData<RegistrationResponseModel> deleteResponse;
    public LiveData<RegistrationResponseModel> logoutResult;
    public LiveData<RegistrationResponseModel> responseData;

    public LiveData<RegistrationResponseModel> liveResult;

    public RegistrationViewModel(Application application) {
        super(application);
        // The application context must be a MyApplication whose appComponent is an
        // ApiServiceProvider, or these casts throw ClassCastException; repository and apiService
        // end up as the same service object.
        repository = ((ApiServiceProvider) ((MyApplication) application.getApplicationContext()).appComponent).createApiService();
        apiService = repository;
    }

    public LiveData<RegistrationResponseModel> register(UserInfoModel model) {
        var holder = this.holder;
        var context = getApplication();
        var repository = this.repository;
        var result = new r<RegistrationResponseModel>();
        repository.updateUserInfo(
                LoginSession.getInstance(context).getAccessToken(),
                "18",
                "1.0.22",
                LoginSession.getInstance(context).getPatientId(), model
        ).enqueue(new RegistrationToastCallback(holder, result, context));
        liveResult = result;
        return result;
    }
}
