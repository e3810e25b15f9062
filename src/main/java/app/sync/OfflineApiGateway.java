/*
 * ApiGateway with no network calls. register saves the entered name, email and mobile number
 * through AppPrefs, and login returns those saved details with status 200. heartbeat always
 * reports 200, and the other calls return the shared g.a.s.e.c.i_2.c value. clear has nothing to
 * release, because the only state held is the Context.
 */
package app.sync;

import melsatro.co.uk.infinivocgm.models.auth.LoginRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.auth.RegisterUserRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.ResetPassword;

import android.content.Context;

import app.export.excel.AppPrefs;

import g.a.g_2;

import p.z;

public class OfflineApiGateway extends ApiGateway {
	public final Context context;

	public OfflineApiGateway(Context context) {
		this.context = context;
	}

    public g_2<z<Void>> register(RegisterUserRequestModel request)
    {
        // Only the four fields copied here are saved; every other LoginRequestResponse field keeps
        // its default, and a later login returns it that way.
        LoginRequestResponse response = new LoginRequestResponse();
        response.firstName = request.getFirstName();
        response.lastName = request.getLastName();
        response.email = request.getEmail();
        response.mobileNumber = request.getMobileNumber();
        AppPrefs.setPatientDetails(context, response);
        return new g.a.s.e.c.x<>(z.b(200, null));
    }

    public g_2<z<LoginRequestResponse>> login(LoginRequestModel request)
    {
        // The request's credentials are never checked; login returns whatever details register
        // saved last.
        return new g.a.s.e.c.x<>(z.b(200, AppPrefs.getPatientDetails(context)));
    }

    public g_2<z<Void>> resetPassword(ResetPassword.ResetPasswordEmail emailRequest) {
        // The double cast through raw g_2 lets the one shared i_2.c value fit each generic return
        // type.
        return (g_2<z<Void>>) (g_2) g.a.s.e.c.i_2.c;
    }

    public g_2<z<Void>> saveProfile(LoginRequestResponse response) {
        return (g_2<z<Void>>) (g_2) g.a.s.e.c.i_2.c;
    }

    public g_2<z<Void>> updateSettings(PatientSettings settings) {
        return (g_2<z<Void>>) (g_2) g.a.s.e.c.i_2.c;
    }

    @Override
    public g_2<Object> syncBloodGlucose() {
        return g.a.s.e.c.i_2.c;
    }

    @Override
    public g_2<z<Void>> heartbeat(String tokenSaved) {
        return new g.a.s.e.c.x<>(z.b(200, null));
    }

    public void clear() {

    }
}
