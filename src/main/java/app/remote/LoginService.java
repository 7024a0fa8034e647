/*
 * Declares login with account, password, country number, version and two IMEI strings, reporting a
 * UserInfo or an error code and message.
 */
package app.remote;

import android.content.Context;

import model.UserInfo;

public interface LoginService {

    void login(Context context, String account, String password,String countryNo,String ver , String imei, String imeiBack, LoginCallback loginCallback);


    interface LoginCallback {

        void onLoginSuccess(UserInfo authToken);
        void onLoginError(String code, String msg);

    }
}
