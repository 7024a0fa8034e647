/*
 * Implements SystemConfigService: it fetches ContactInfo from ApiService.querySystemConfig with no
 * parameters and passes it, or the failure code and message, to the callback.
 */
package com.syleno.client.model.impl;

import api.ApiService;

import android.content.Context;

import app.loan.model.ContactInfo;
import app.remote.SystemConfigService;

import com.syleno.lib_common.http.observer.BaseObserver;

import network.ApiClient;

public class SystemConfigModel implements SystemConfigService {


    @Override
    public void querySystemConfig(Context context, SystemConfigCallback callback) {
        ApiService apiService = ApiClient.create(ApiService.class);
        // Each call issues a new request, and nothing is cached in this class.
        apiService.querySystemConfig()
                .subscribe(new BaseObserver<ContactInfo>(context) {
                    @Override
                    public void onSuccess(ContactInfo data) {
                        if (callback != null) {
                            callback.onSystemConfigSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onQuerySystemConfigError(code, msg);
                        }
                    }
                });
    }
}
