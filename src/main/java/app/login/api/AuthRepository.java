package app.login.api;

/**
 * Repository object held by the login view model and handed to the login and registration callbacks.
 */
public class AuthRepository {
}
