/*
 * Declares a password change from old to new, reported as success or as an error code and message.
 */
package app.remote;

import android.content.Context;

public interface SetPwdService {

    void setPassword(Context context, String oldPassword, String newPassword, SetPwdCallback setPwdCallback);

    interface SetPwdCallback {
        void onSetPwdSuccess();
        void onSetPwdError(String code,String msg);
    }


}
