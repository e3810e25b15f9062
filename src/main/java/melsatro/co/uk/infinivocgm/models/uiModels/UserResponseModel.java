package melsatro.co.uk.infinivocgm.models.uiModels;

// The user part of the server's login/registration answer
public class UserResponseModel {
    private String id;
    private String country;
    private String locale;

    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public String getLocale() {
        return locale;
    }
}
