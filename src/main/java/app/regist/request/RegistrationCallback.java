/*
 * Handles the reply to a registration request. When response.a() holds and response.b is present,
 * it keeps the body in the shared holder, saves the X-Auth-Token header plus the user's patient
 * id, country and locale in LoginSession, and then passes the body to result.j. Otherwise it
 * toasts the message parsed from response.c.i() and passes response.b on. onFailure passes null.
 */
package app.regist.request;

import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.models.uiModels.UserResponseModel;

import android.content.Context;
import android.widget.Toast;

import app.export.excel.LoginSession;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import d.q.r;

import java.io.IOException;

import p.z;

public class RegistrationCallback implements p.d_2<RegistrationResponseModel> {
    public final RegistrationHolder holder;
    public final Context context;
    public final r result;
    public RegistrationCallback(RegistrationHolder holder, android.content.Context context, r result) {
        this.holder = holder;
        this.context = context;
        this.result = result;
    }
    @Override
    public void onFailure(p.b_2<RegistrationResponseModel> call, Throwable t) {
        result.j(null);
    }
    @Override
    public void onResponse(p.b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        if (response.a()) {
            if (response.b != null) {
                holder.data = response.b;

                // The session token comes back in the response headers
                LoginSession.getInstance(context).setAccessToken(response.a_4.y1.a("X-Auth-Token"));

                if (holder.data.getData() != null) {
                    // The text from getData's toString is parsed as JSON; text that is not valid
                    // JSON makes fromJson throw out of onResponse, because no try covers this
                    // call.
                    UserResponseModel ulr = new Gson().fromJson(holder.data.getData().toString(), UserResponseModel.class);

                    if (ulr != null) {
                        LoginSession.getInstance(context).setPatientId(ulr.getId());

                        // A missing country or locale is saved as an empty string rather than
                        // skipped, so earlier stored values are overwritten.
                        String c = ulr.getCountry() != null ? ulr.getCountry() : "";
                        String l = ulr.getLocale() != null ? ulr.getLocale() : "";

                        LoginSession countrySession = LoginSession.getInstance(context);
                        countrySession.editor.putString("COUNTRY_CODE", c);
                        countrySession.editor.apply();
                        LoginSession localeSession = LoginSession.getInstance(context);
                        localeSession.editor.putString("COUNTRY_LOCALE", l);
                        localeSession.editor.apply();
                    }
                }

                // This runs only after LoginSession has been updated, so readers of this value
                // find the new token and patient id; when response.b is null, nothing is passed on
                // at all.
                result.j(response.b);
            }
        } else {
            JsonParser parser = new JsonParser();
            try {
                JsonElement mJson =  parser.parse(response.c.i());
                RegistrationResponseModel mError = new Gson().fromJson(mJson, RegistrationResponseModel.class);
                if (mError != null) {
                    Toast.makeText(context, ""+mError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // response.b is passed on even on this branch, but an IOException or
                // JsonParseException from the error body skips both the toast and this call.
                result.j(response.b);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
