/*
 * SignupFragment.register writes these public fields directly. It then reads the email and
 * password back through the getters to build the login that follows registration. The mobile
 * number is kept as text.
 */
package melsatro.co.uk.infinivocgm.models.auth;

/**
 * Body of the registration request of the older API (InfinovoApi.register).
 */
public class RegisterUserRequestModel {
    public String email;
    public String firstName;
    public String lastName;
    public String mobileNumber;
    public String password;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPassword() {
        return password;
    }
}
