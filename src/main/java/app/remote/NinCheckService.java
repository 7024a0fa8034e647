package app.remote;

import android.content.Context;

/**
 * Checks a national ID number against the account of a phone.
 */
public interface NinCheckService {

    /**
     * Exactly one of the callback methods is expected per call.
     */
    void checkNin(Context context, String phone, String authenticationId, String nin, NinCheckCallback callback);

    interface NinCheckCallback {
        void onCheckNinSuccess();

        void onCheckNinError(String code, String msg);
    }
}
