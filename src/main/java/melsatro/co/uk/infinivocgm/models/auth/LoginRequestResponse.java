/*
 * Carries the user profile returned at login: Gson fills the fields from the keys named in
 * @SerializedName, and getters expose most of them. Equality and hashing compare a fixed subset of
 * the fields.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 *  This class use for receive the user login auth
 *  data from server and hold it in memory;
 */
public class LoginRequestResponse {
    @SerializedName("language")
    @Expose
    public String language;
    @SerializedName("userType")
    @Expose
    public String userType;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("firstName")
    @Expose
    public String firstName;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    /**
     * Numeric profile fields are boxed, so a key absent from the JSON leaves them null rather than
     * 0; callers unboxing them must check for null.
     */
    @SerializedName("diabetesType")
    @Expose
    public Integer diabetesType;
    @SerializedName("weight")
    @Expose
    public Double weight;
    @SerializedName("height")
    @Expose
    public Integer height;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("birthDate")
    @Expose
    public String birthDate;
    @SerializedName("bmi")
    @Expose
    public Double bmi;
    @SerializedName("mobileNumber")
    @Expose
    public String mobileNumber;
    @Expose
    public String emergencyNumber;

    /**
     * No getters exist for firstName, lastName, mobileNumber or emergencyNumber; read those fields
     * directly.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public Double getBmi() {
        return bmi;
    }

    public Integer getDiabetesType() {
        return diabetesType;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public Integer getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getUserType() {
        return userType;
    }

    public Double getWeight() {
        return weight;
    }


    /**
     * Arguments are taken in field order and stored as given, with no checks.
     */
    public LoginRequestResponse(String language, String userType, String id, String email, String firstName, String lastName, Integer diabetesType, Double weight, Integer height, String gender, String birthDate, Double bmi, String mobileNumber, String emergencyNumber) {
        this.language = language;
        this.userType = userType;
        this.id = id;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.diabetesType = diabetesType;
        this.weight = weight;
        this.height = height;
        this.gender = gender;
        this.birthDate = birthDate;
        this.bmi = bmi;
        this.mobileNumber = mobileNumber;
        this.emergencyNumber = emergencyNumber;
    }

    /**
     * Leaves every field null, for Gson to fill or for callers to set.
     */
    public LoginRequestResponse() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoginRequestResponse that = (LoginRequestResponse) o;
        // firstName, lastName and mobileNumber are left out, so responses differing only in those
        // compare equal; Objects.equals treats two nulls as equal.
        return Objects.equals(language, that.language) && Objects.equals(userType, that.userType) && Objects.equals(id, that.id) && Objects.equals(email, that.email) && Objects.equals(diabetesType, that.diabetesType) && Objects.equals(weight, that.weight) && Objects.equals(height, that.height) && Objects.equals(gender, that.gender) && Objects.equals(birthDate, that.birthDate) && Objects.equals(bmi, that.bmi) && Objects.equals(emergencyNumber, that.emergencyNumber);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects always get equal hashes.
        return Objects.hash(language, userType, id, email, diabetesType, weight, height, gender, birthDate, bmi, emergencyNumber);
    }
}
