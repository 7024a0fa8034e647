package model;

/**
 * Whether an SMS code matched, and the backend's word when it did not.
 */
public class VerifyCodeResult {

    private boolean success;
    /**
     * Read it only when success is false.
     */
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
