/*
 * Handles a registration reply. When response.a() holds, a present body is stored in the shared
 * holder and passed to result.j. Otherwise the message parsed from response.c.i() is toasted
 * before response.b is passed on. RegistrationViewModel.register enqueues this callback, and
 * onFailure passes null, so a null value can come from onFailure.
 */
package app.regist.request;

import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import d.q.r;

import java.io.IOException;

import p.z;

public class RegistrationToastCallback implements p.d_2<RegistrationResponseModel> {
    public final RegistrationHolder holder;
    public final r result;
    public final Context context;
    public RegistrationToastCallback(RegistrationHolder holder, r result, Context context) {
        this.holder = holder;
        this.result = result;
        this.context = context;
    }
    @Override
    public void onFailure(p.b_2<RegistrationResponseModel> call, Throwable t) {
        result.j(null);
    }
    @Override
    public void onResponse(p.b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        if (response.a()) {
            // If response.a() is true but there is no body, result.j is never called and nothing
            // is delivered.
            if (response.b != null) {
                holder.data = response.b;
                result.j(response.b);
            }
        } else {
            // Show the server's error message from the error body
            JsonParser parser = new JsonParser();
            try {
                JsonElement mJson =  parser.parse(response.c.i());
                RegistrationResponseModel mError = new Gson().fromJson(mJson, RegistrationResponseModel.class);
                if (mError != null) {
                    // Prefixing "" turns a null message into the text "null" instead of passing
                    // null to the toast.
                    Toast.makeText(context, ""+mError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                result.j(response.b);
            } catch (IOException | JsonParseException e) {
                // A read or parse error here skips result.j, so result gets no new value.
                e.printStackTrace();
            }
        }
    }
}
