package contract;

import app.loan.model.PhoneLockInfo;

/**
 * The answer to a phone lock query.
 */
public interface PhoneLockInfoCallback {

    void onPhoneLockInfoSuccess(PhoneLockInfo info);

    /**
     * code and msg describe why the lock query failed.
     */
    void onPhoneLockInfoError(String code, String msg);
}
