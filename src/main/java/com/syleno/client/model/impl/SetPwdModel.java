/*
 * Implements SetPwdService: it sends the phone number and the MD5 digest of the new password to
 * ApiService.setPassword. It then reports either success without data or the failure code and
 * message.
 */
package com.syleno.client.model.impl;

import android.content.Context;

import api.ApiService;

import app.remote.SetPwdService;

import com.syleno.lib_common.http.observer.BaseObserver;

import device.identifier.Md5Util;

import network.ApiClient;

import java.util.HashMap;

public class SetPwdModel implements SetPwdService {


    @Override
    public void setPassword(Context context, String phone, String strPassword, SetPwdCallback callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        // Uses the same Md5Util.md5 digest as LoginModel.login, so both requests send the password
        // in the same form.
        paramsMap.put("loginPwd", Md5Util.md5(strPassword));
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.setPassword(paramsMap)
                .subscribe(new BaseObserver<Object>(context) {
                    // The response body is ignored; only the fact of success is reported.
                    @Override
                    public void onSuccess(Object data) {
                        if (callback != null) {
                            callback.onSetPwdSuccess();
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onSetPwdError(code, msg);
                        }
                    }
                });
    }
}
