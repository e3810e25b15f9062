package app.export.excel;

import android.content.Context;

/**
 * The signed-in user's session (token, patient id, profile) as most screens call it: the "myPref" store of {@link UserPrefs}.
 */
public class LoginSession extends UserPrefs {
    private static LoginSession session;

    public LoginSession(Context context) {
        super(context);
    }

    public static synchronized LoginSession getInstance(Context context) {
        if (session == null) {
            session = new LoginSession(context);
        }
        return session;
    }
}
