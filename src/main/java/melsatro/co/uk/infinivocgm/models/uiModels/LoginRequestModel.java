/*
 * Takes the e-mail and password once, in the constructor. The fields are private and there are no
 * setters, so they cannot change afterwards.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

/**
 * Body of api/login: the account e-mail and password.
 */
public class LoginRequestModel {
    private String email;
    private String password;

    public LoginRequestModel(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
