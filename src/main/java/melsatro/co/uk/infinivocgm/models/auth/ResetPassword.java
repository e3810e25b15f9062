/*
 * Groups two Gson request bodies for password reset: one carrying a new password and code, one
 * carrying an email.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPassword {
    /**
     * DTO (Data Transfer Object)
     */
    public static class ResetPasswordRequest {

        @SerializedName("password")
        @Expose
        private String password;
        /**
         * The code argument is sent under the JSON key token.
         */
        @SerializedName("token")
        @Expose
        private String code;

        /**
         * Fields are private with no getters, so only this constructor sets them.
         */
        public ResetPasswordRequest(String password, String code) {
            this.password = password;
            this.code = code;
        }
    }

    public static class ResetPasswordEmail {

        @SerializedName("email")
        @Expose
        private String email;

        public ResetPasswordEmail(String email) {
            this.email = email;
        }
    }

}
