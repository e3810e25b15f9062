package melsatro.co.uk.infinivocgm.models.auth;

/**
 * Body of the login request of the older API (InfinovoApi.login): the account e-mail and password.
 */
public class LoginRequestModel {
    public String email;
    public String password;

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
