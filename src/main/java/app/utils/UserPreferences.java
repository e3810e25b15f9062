package app.utils;

import android.content.Context;

import app.export.excel.UserPrefs;

/**
 * The user's profile store as the profile screens call it: the "myPref" store of {@link UserPrefs}.
 */
public class UserPreferences extends UserPrefs {
    private static UserPreferences preferencesInstance;

    public UserPreferences(Context context) {
        super(context);
    }

    public static synchronized UserPreferences getInstance(Context context) {
        if (preferencesInstance == null) {
            preferencesInstance = new UserPreferences(context);
        }
        return preferencesInstance;
    }
}
