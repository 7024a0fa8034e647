package contract;

/**
 * The answer to a phone lock report.
 */
public interface PhoneLockCallback {

    void onPhoneLockSuccess();

    /**
     * code and msg describe why the lock report failed.
     */
    void onPhoneLockError(String code, String msg);
}
