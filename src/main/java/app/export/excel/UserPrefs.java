/*
 * Keeps the signed-in user's token, patient id, avatar, email, names and birth date in the private
 * preferences file myPref through one shared instance. getInstance creates that instance from the
 * first context it receives and returns it afterwards. One Editor, made in the constructor, is
 * reused by every setter and by clearUserData, and each of them applies straight away.
 */
package app.export.excel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
    public static UserPrefs instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;



    // constructor
    @SuppressLint("CommitPrefEdits")
    public UserPrefs(Context context){
        // The apply right after edit() has no pending changes to write.
        prefs = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        preferences = prefs;
        editor = prefs.edit();
        editor.apply();
    }

    /**
     * Synchronized so concurrent first calls build a single instance; later calls ignore their
     * context argument.
     */
    public static synchronized UserPrefs getInstance(Context context){
        if(instance == null){
            instance = new UserPrefs(context);
        }
        return instance;
    }

    /**
     * Getters return null when the key was never set or has been cleared.
     */
    public String getAccessToken(){ return prefs.getString("ACCESS_TOKEN", null); }

    public String getPatientId() { return prefs.getString("PATIENT_ID", null); }

    public String getUserAvatar() { return prefs.getString("USER_AVATAR", null);}

    public String getUserEmail() {return prefs.getString("USER_EMAIL", null);}

    /**
     * Removes the profile keys plus PASS_CODE, COUNTRY_CODE and COUNTRY_LOCALE in one apply;
     * USER_EMAIL is left in place.
     */
    public void clearUserData(){
        editor.remove("BIRTH_DATE");
        editor.remove("USER_AVATAR");
        editor.remove("USER_FIRST_NAME");
        editor.remove("USER_LAST_NAME");
        editor.remove("ACCESS_TOKEN");
        editor.remove("PASS_CODE");
        editor.remove("PATIENT_ID");
        editor.remove("COUNTRY_CODE");
        editor.remove("COUNTRY_LOCALE");
        editor.apply();
    }

    public void setAccessToken(String accessToken){
        editor.putString("ACCESS_TOKEN", accessToken);
        editor.apply();
    }

    public void setPatientId(String patientId){
        editor.putString("PATIENT_ID", patientId);
        editor.apply();
    }


    public void setUserAvatar(String userAvatar){
        editor.putString("USER_AVATAR", userAvatar);
        editor.apply();
    }

    public void setBirthDate(String birthDate){
        editor.putString("BIRTH_DATE", birthDate);
        editor.apply();
    }

    public void setUserFirstName(String userFirstName){
        editor.putString("USER_FIRST_NAME", userFirstName);
        editor.apply();
    }

    public void setUserLastName(String userLastName){
        editor.putString("USER_LAST_NAME", userLastName);
        editor.apply();
    }

    /**
     * Each alias forwards to the method in its body, so setProfileField and setBirthday store
     * BIRTH_DATE, setUserName stores the first name and setUserContact stores the last name.
     */
    public String getToken() { return getAccessToken(); }

    public String getUserId() { return getPatientId(); }

    public void clearSession() { clearUserData(); }

    public void clearUser() { clearUserData(); }

    public void setAvatar(String userAvatar) { setUserAvatar(userAvatar); }

    public void setBirthday(String birthDate) { setBirthDate(birthDate); }

    public void setProfileField(String birthDate) { setBirthDate(birthDate); }

    public void setFirstName(String userFirstName) { setUserFirstName(userFirstName); }

    public void setUserName(String userFirstName) { setUserFirstName(userFirstName); }

    public void setLastName(String userLastName) { setUserLastName(userLastName); }

    public void setUserContact(String userLastName) { setUserLastName(userLastName); }
}
