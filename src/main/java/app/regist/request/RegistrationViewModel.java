package app.regist.request;

import melsatro.co.uk.infinivocgm.models.UserInfoModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import app.cgm.mobile.core.util.LoginSession;

import d.q.r;

public class RegistrationViewModel extends d.q.b_2 {

    public ApiService repository;
    public RegistrationHolder holder = new RegistrationHolder();

    public LiveData<RegistrationResponseModel> liveResult;

    public RegistrationViewModel(Application application) {
        super(application);
        repository = ((ApiServiceProvider) ((MyApplication) application.getApplicationContext()).appComponent).createApiService();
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
        ).R(new RegistrationToastCallback(holder, result, context));
        liveResult = result;
        return result;
    }
}
