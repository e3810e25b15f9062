/*
 * AndroidViewModel shared by the login screen's listeners. It keeps one AuthRepository, an
 * ApiService, and the LiveData of the latest login and push-id requests, which LoginClickListener
 * replaces on every request.
 */
package app.login.api;

import melsatro.co.uk.infinivocgm.models.uiModels.LoginResponseModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;

import d.q.AndroidViewModel;

/**
 * ViewModel holding the login result, the push token upload result and the API service used for them
 */
public class LoginViewModel extends AndroidViewModel {

    public AuthRepository repository = new AuthRepository();
    public ApiService apiService;

    public LiveData<LoginResponseModel> loginResult;
    public LiveData<RegistrationResponseModel> registrationResult;

    public LoginViewModel(Application application) {
        super(application);
        // Requires the application context to be a MyApplication whose component is an
        // ApiServiceProvider, or the casts throw ClassCastException.
        apiService = ((ApiServiceProvider) ((MyApplication) application.getApplicationContext()).component).createApiService();
    }
}
