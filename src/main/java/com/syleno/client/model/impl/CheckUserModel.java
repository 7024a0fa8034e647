/*
 * Implements UserCheckService: it sends the phone number to ApiService.checkUser and passes the
 * resulting AuthStatus, or the error code and message, to the callback when one is given.
 */
package com.syleno.client.model.impl;

import android.content.Context;

import api.ApiService;

import app.loan.model.AuthStatus;
import app.remote.UserCheckService;

import com.syleno.lib_common.http.observer.BaseObserver;

import network.ApiClient;

import java.util.HashMap;

public class CheckUserModel implements UserCheckService {


    @Override
    public void checkUser(Context context, String strPhone, UserCheckCallback callback) {
        // The map holds a single entry keyed phone, and strPhone is sent unchanged; a null value
        // is stored too, since HashMap allows it.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", strPhone);
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.checkUser(paramsMap)
                .subscribe(new BaseObserver<AuthStatus>(context) {
                    @Override
                    public void onSuccess(AuthStatus data) {
                        if (callback != null) {
                            callback.onCheckUserSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onCheckUserError(code, msg);
                        }
                    }
                });
    }
}
