/*
 * Declares logout, reported as plain success or a failure code and message.
 */
package app.remote;

import android.content.Context;

public interface LogoutService {

    void logout(Context context, LogoutService.LogoutCallback logoutCallback);
     interface LogoutCallback {
         void onLogoutSuccess();
         void onLogoutError(String code, String msg);

     }
}
