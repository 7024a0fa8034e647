/*
 * Declares checking a user by phone, answered with an AuthStatus or with an error code and
 * message.
 */
package app.remote;

import android.content.Context;

import app.loan.model.AuthStatus;

public interface UserCheckService {

    void checkUser(Context context, String phone, UserCheckCallback userCheckCallback);

    interface UserCheckCallback {
        void onCheckUserSuccess(AuthStatus authStatus);
        void onCheckUserError(String code, String msg);
    }

}
