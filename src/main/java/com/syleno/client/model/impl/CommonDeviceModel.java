/*
 * Handles two separate requests about a device identified by deviceId: bindCommonDevice links it
 * with a phone number, and queryCommonDevice lists the PhoneInfo records for it. Each method
 * builds a string map, issues its ApiService call and sends the outcome to its own callback
 * interface. The two methods share no state.
 */
package com.syleno.client.model.impl;

import android.content.Context;

import api.ApiService;

import app.loan.model.PhoneInfo;
import app.remote.CommonDeviceService;

import com.syleno.lib_common.http.observer.BaseObserver;

import network.ApiClient;

import java.util.HashMap;
import java.util.List;

public class CommonDeviceModel implements CommonDeviceService {


    @Override
    public void bindCommonDevice(Context context, String deviceId, String phone, BindDeviceCallback callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("phone", phone);
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.bindCommonDevice(paramsMap)
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onSuccess(Object data) {
                        if (callback != null) {
                            callback.onBindCommonDeviceSuccess();
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onBindCommonDeviceError(code, msg);
                        }
                    }
                });
    }


    @Override
    public void queryCommonDevice(Context context, String deviceId, QueryDeviceCallback callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceId", deviceId);
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.queryCommonDevice(paramsMap)
                .subscribe(new BaseObserver<List<PhoneInfo>>(context, false) {
                    @Override
                    public void onSuccess(List<PhoneInfo> data) {
                        // The list is forwarded as received; this method neither copies it nor
                        // checks it for null or emptiness.
                        if (callback != null) {
                            callback.onQueryCommonDeviceSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onQueryCommonDeviceError(code, msg);
                        }
                    }
                });
    }
}
