/*
 * Implements LogoutService: it calls ApiService.logout and, on success, notifies the callback and
 * then clears the locally held login data in UserManager.
 */
package com.syleno.client.model.impl;

import android.content.Context;

import api.ApiService;

import com.syleno.lib_common.http.observer.BaseObserver;

import manager.UserManager;

import app.remote.LogoutService;

import network.ApiClient;

public class LogoutModel implements LogoutService {


    @Override
    public void logout(Context context, LogoutCallback callback) {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.logout()
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onSuccess(Object data) {
                        if (callback != null) {
                            callback.onLogoutSuccess();
                        }
                        // Login info is cleared after onLogoutSuccess returns, so the callback
                        // still sees the old user; a failed request leaves the login info
                        // untouched.
                        UserManager.getInstance().clearLoginInfo();
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onLogoutError(code, msg);
                        }
                    }
                });
    }
}
