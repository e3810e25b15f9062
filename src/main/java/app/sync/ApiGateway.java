/*
 * Abstract contract behind the remote and offline gateways. It covers account calls (register,
 * login, password reset, profile, settings), a heartbeat, a blood-glucose sync and clear. Every
 * call except clear returns a g_2. SyncJobCompletion calls clear after a job ends.
 */
package app.sync;

import melsatro.co.uk.infinivocgm.models.auth.LoginRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.auth.RegisterUserRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.ResetPassword;

import g.a.g_2;

import p.z;

public abstract class ApiGateway {
    public abstract <T> g_2<z<Void>> register(RegisterUserRequestModel request);
    public abstract g_2<z<LoginRequestResponse>> login(LoginRequestModel request);
    public abstract g_2<z<Void>> saveProfile(LoginRequestResponse response);
    public abstract g_2<z<Void>> resetPassword(ResetPassword.ResetPasswordEmail emailRequest);
    public abstract g_2<z<Void>> updateSettings(PatientSettings settings);
    public abstract g_2<Object> syncBloodGlucose();
    public abstract void clear();
    public abstract g_2<z<Void>> heartbeat(String tokenSaved);
}
