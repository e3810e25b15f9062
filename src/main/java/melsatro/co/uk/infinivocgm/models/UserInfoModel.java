/*
 * Carries the edited first name, last name and birthday, all as strings. The class has setters
 * only, and any field that is not set stays null.
 */
package melsatro.co.uk.infinivocgm.models;

/**
 * Body of api/updateUserInfo: the profile fields the user edits.
 */
public class UserInfoModel {
    private String firstName;
    private String lastName;
    private String birthday;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
