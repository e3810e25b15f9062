package melsatro.co.uk.infinivocgm.models.uiModels;

/**
 * Body of api/register: the new account with the e-mail code that was sent for it.
 */
public class RegistrationModel {
    private int age;
    private String country;
    private String email;
    private String emailCode;
    private String locale;
    private String password;

    public void setAge(int age) {
        this.age = age;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
