/*
 * Each method builds a parameter map keyed by applyNo, sends it through an ApiService proxy from
 * ApiClient, and routes the BaseObserver outcome to its callback. reportPhoneLock adds the lock
 * status and signals success without data; queryPhoneLockInfo sends applyNo alone and passes back
 * the decoded PhoneLockInfo. Failures hand over the backend's code and message, and a null
 * callback is skipped on every path.
 */
package com.syleno.client.model.impl;

import android.content.Context;

import java.util.HashMap;

import api.ApiService;
import app.loan.model.PhoneLockInfo;
import com.syleno.lib_common.http.observer.BaseObserver;
import contract.PhoneLockCallback;
import contract.PhoneLockInfoCallback;
import network.ApiClient;

/**
 * The phone lock of an application: reporting the device's lock state and asking for the lock
 * the backend holds.
 */
public class PhoneLockModel {

    /**
     * phoneLockStatus goes out as the string given; nothing here checks its value, so the caller
     * must send what the backend accepts.
     */
    public void reportPhoneLock(Context context, String applyNo, String phoneLockStatus, PhoneLockCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("applyNo", applyNo);
        params.put("phoneLockStatus", phoneLockStatus);
        ApiClient.create(ApiService.class).reportPhoneLock(params)
                .subscribe(new BaseObserver<Object>(context) {

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onPhoneLockError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The response body is dropped; the callback learns only that the report
                        // went through.
                        if (callback != null) {
                            callback.onPhoneLockSuccess();
                        }
                    }
                });
    }

    public void queryPhoneLockInfo(Context context, String applyNo, PhoneLockInfoCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("applyNo", applyNo);
        ApiClient.create(ApiService.class).queryPhoneLockInfo(params)
                .subscribe(new BaseObserver<PhoneLockInfo>(context) {

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onPhoneLockInfoError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(PhoneLockInfo data) {
                        if (callback != null) {
                            // data is handed on as BaseObserver delivered it, without checks.
                            callback.onPhoneLockInfoSuccess(data);
                        }
                    }
                });
    }
}
