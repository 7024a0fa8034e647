package loginevent;

/**
 * Posted after a login succeeded, so the screens of the login flow close.
 */
public class LoginFinishEvent {
}
