/*
 * Wraps two verification-code calls: sendVerifyCode asks the backend to send a code for a phone
 * and scene, and verifyCode checks a code the user entered. Both build a string map of request
 * fields and subscribe a BaseObserver that shows the host screen's loading dialog. Its onSuccess
 * or onFail then becomes the matching callback method, which is skipped when the callback is null.
 */
package com.syleno.lib_common.model.impl;

import android.content.Context;

import java.util.HashMap;

import api.ApiService;
import com.syleno.lib_common.http.observer.BaseObserver;
import contract.VerifyCodeContract;
import model.VerifyCodeResult;
import network.ApiClient;

public class VerifyCodeModel implements VerifyCodeContract {

    @Override
    public void sendVerifyCode(Context context, String phone, String scene, SendCodeCallback callback) {
        // Values go in unchanged, with no check for null or blank, so validation is left to the
        // caller.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("scene", scene);
        ApiClient.create(ApiService.class).sendVerifyCode(params)
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onSuccess(Object data) {
                        if (callback != null) {
                            callback.onSendVerifyCodeSuccess();
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onSendVerifyCodeError(code, msg);
                        }
                    }
                });
    }

    @Override
    public void verifyCode(Context context, String phone, String code, String bizCode, CheckVerifyCodeCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("bizCode", bizCode);
        ApiClient.create(ApiService.class).verifyCode(params)
                .subscribe(new BaseObserver<VerifyCodeResult>(context) {
                    @Override
                    public void onSuccess(VerifyCodeResult data) {
                        if (callback != null) {
                            callback.onCheckVerifyCodeSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String errCode, String msg) {
                        if (callback != null) {
                            callback.onCheckVerifyCodeError(errCode, msg);
                        }
                    }
                });
    }
}
