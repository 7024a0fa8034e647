/*
 * Implements AuthService with two network calls, each on a fresh ApiService from ApiClient and
 * subscribed with a BaseObserver that forwards the success data, or the error code and message, to
 * the caller's callback. verifyUser fetches an apply record by apply number, and bindAccount posts
 * the apply number, device model, stored device ID and a device tag. No state is kept between
 * calls, and with a null callback the result is dropped.
 */
package com.syleno.client.model.impl;

import android.content.Context;
import android.os.Build;

import api.ApiService;

import app.loan.model.ApplyRecord;
import app.loan.model.BonusInfo;
import app.remote.AuthService;

import com.syleno.lib_common.http.observer.BaseObserver;

import network.ApiClient;

import java.util.HashMap;
import java.util.Map;

import util.PreferenceStore;

public class ApplyInfoModel implements AuthService {


    @Override
    public void verifyUser(Context context, String applyNo, boolean isCanloading, VerifyCallback callback) {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.getApplyRecord(applyNo)
                .subscribe(new BaseObserver<ApplyRecord>(context, isCanloading) {
                    @Override
                    public void onSuccess(ApplyRecord data) {
                        if (callback != null) {
                            callback.onVerifySuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onVerifyError(code, msg);
                        }
                    }
                });
    }

    @Override
    public void bindAccount(Context context, String applyNo, String ptDeviceTag, AuthCallback callback) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("applyNo",applyNo);
        // Build.MODEL is the platform's end-user-visible device model name.
        String model = Build.MODEL;
        paramsMap.put("model",model);
        // The device ID is read from PreferenceStore under the key my_device_id1, the same key
        // LoginModel.login reads, so both requests send the same stored value.
        paramsMap.put("deviceId", PreferenceStore.getString(context, "my_device_id1"));
        paramsMap.put("ptDeviceTag",ptDeviceTag);
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.submitDeviceInfo(paramsMap)
                .subscribe(new BaseObserver<BonusInfo>(context, false) {
                    @Override
                    public void onSuccess(BonusInfo data) {
                        if (callback != null) {
                            callback.onAccountSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onAccountError(code, msg);
                        }
                    }
                });
    }
}
