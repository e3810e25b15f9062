/*
 * Adds authentication and client headers to each outgoing request: a new request is built from
 * rc.f with the headers append sets, and rc.c's result is returned.
 */
package app.net.auth;

import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.text.TextUtils;

import app.export.excel.AppConstants;
import app.export.excel.UserPrefs;

import l.b0;
import l.f0;
import l.k0;
import l.o0.h.g_2;

public class AuthInterceptor implements b0{

    @Override
    public k0 a(b0.a chain) {
        g_2 rc = (g_2) chain;
        f0.a builder = new f0.a(rc.f);
        append(builder);
        return rc.c(builder.a());
    }

    private static void append(f0.a builder) {
        String token = UserPrefs.getInstance(MyApplication.appContext).getAccessToken();
        // X-Auth-Token is added only when a token is stored, while from and version are always
        // sent with fixed values.
        if (!TextUtils.isEmpty(token)) {
            builder.b("X-Auth-Token", token);
        }
        int appFrom = AppConstants.appFrom;
        builder.b("from", "18");
        builder.b("version", "1.0.22");
    }
}
