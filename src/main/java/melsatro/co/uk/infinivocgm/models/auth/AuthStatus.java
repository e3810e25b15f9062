package melsatro.co.uk.infinivocgm.models.auth;

/**
 * Result of the session check: whether the stored session may be used, with a message when it may not.
 */
public class AuthStatus {
    public final boolean authorized;
    public final String message;

    public AuthStatus(boolean authorized, String message) {
        this.authorized = authorized;
        this.message = message;
    }
}
