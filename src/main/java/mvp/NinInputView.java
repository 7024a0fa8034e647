package mvp;

/**
 * The national ID screen of a password reset.
 */
public interface NinInputView {

    /**
     * Success carries no data. Error gives the backend's code and message.
     */
    void onCheckNinSuccess();

    void onCheckNinError(String code, String msg);
}
