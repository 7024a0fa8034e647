package app.http;

import java.io.IOException;

/**
 * Security blocked exception thrown when security check fails
 */
public class SecurityBlockedException extends IOException {
    /**
     * Extends IOException so OkHttp reports a blocked request through the normal call failure
     * path.
     */
    public SecurityBlockedException(String message) {
        super(message);
    }
}
