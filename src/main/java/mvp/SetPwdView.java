package mvp;

/**
 * The screen that sets the login PIN.
 */
public interface SetPwdView {

    /**
     * Success carries nothing. Error gives the backend's code and message.
     */
    void onSetPwdSuccess();

    void onSetPwdError(String code, String msg);
}
