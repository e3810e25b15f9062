/*
 * Gson-mapped user profile, flattened into one object together with the status fields errorCode,
 * message and cause. Text fields map to String, and numbers that may be absent map to boxed types.
 * Several fields whose JSON shape is not fixed here are typed Object, which Gson fills with its
 * generic types (String, Double, Boolean, List or map). patientSettings is read into its own
 * nested PatientSettings object. Every accessor is a plain get or set, with no checks and no
 * conversion.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseModel {
    /**
     * Typed as Object, so a JSON object here becomes a Gson map and a number becomes a Double;
     * check the runtime type before casting.
     */
    @Expose
    @SerializedName("address")
    private Object address;
    @Expose
    @SerializedName("appointmentDate")
    private Object appointmentDate;
    @Expose
    @SerializedName("avatar")
    private String avatar;
    /**
     * Boxed, so an absent birthYear stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("birthYear")
    private Integer birthYear;
    @Expose
    @SerializedName("bmi")
    private Object bmi;
    @Expose
    private Object cause;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("diabetesType")
    private Object diabetesType;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * A primitive int, unlike the other numeric fields: a reply without errorCode leaves it at 0,
     * so 0 cannot be told apart from a missing code.
     */
    @Expose
    private int errorCode;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("fullName")
    private String fullName;
    @Expose
    @SerializedName("gender")
    private Object gender;
    @Expose
    @SerializedName("hba1c")
    private Object hba1c;
    @Expose
    @SerializedName("height")
    private Object height;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("locale")
    private String locale;
    /**
     * Mapped by field name, like cause and errorCode.
     */
    @Expose
    private String message;
    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;
    /**
     * Parsed into a nested PatientSettings; null when the reply has no patientSettings key.
     */
    @Expose
    @SerializedName("patientSettings")
    private PatientSettings patientSettings;
    /**
     * Kept as the raw text sent; nothing here parses it as a date.
     */
    @Expose
    @SerializedName("registrationDate")
    private String registrationDate;
    @Expose
    @SerializedName("userType")
    private String userType;
    /**
     * Boxed Double, so a missing weight is null, while height and bmi are Object and may arrive as
     * a Double or another type.
     */
    @Expose
    @SerializedName("weight")
    private Double weight;

    public Object getAddress() {
        return this.address;
    }

    public Object getAppointmentDate() {
        return this.appointmentDate;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public Integer getBirthYear() {
        return this.birthYear;
    }

    public Object getBmi() {
        return this.bmi;
    }

    public Object getCause() {
        return this.cause;
    }

    public String getCountry() {
        return this.country;
    }

    public Object getDiabetesType() {
        return this.diabetesType;
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * Returns 0 both when the server sent 0 and when errorCode was absent.
     */
    public int getErrorCode() {
        return this.errorCode;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getFullName() {
        return this.fullName;
    }

    public Object getGender() {
        return this.gender;
    }

    public Object getHba1c() {
        return this.hba1c;
    }

    public Object getHeight() {
        return this.height;
    }

    public String getId() {
        return this.id;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getMessage() {
        return this.message;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    /**
     * Returns the nested object itself, so changes made through it also change this model's
     * settings.
     */
    public PatientSettings getPatientSettings() {
        return this.patientSettings;
    }

    public String getRegistrationDate() {
        return this.registrationDate;
    }

    public String getUserType() {
        return this.userType;
    }

    public Double getWeight() {
        return this.weight;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public void setAppointmentDate(Object appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
    }

    public void setBmi(Object bmi) {
        this.bmi = bmi;
    }

    /**
     * Accepts any object, matching the untyped field that Gson fills.
     */
    public void setCause(Object cause) {
        this.cause = cause;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDiabetesType(Object diabetesType) {
        this.diabetesType = diabetesType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public void setHba1c(Object hba1c) {
        this.hba1c = hba1c;
    }

    public void setHeight(Object height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPatientSettings(PatientSettings patientSettings) {
        this.patientSettings = patientSettings;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
