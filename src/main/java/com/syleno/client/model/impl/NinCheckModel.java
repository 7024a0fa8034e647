/*
 * Posts the phone number, authenticationId and nin as a three-entry map to ApiService's checkNin
 * call and turns the BaseObserver outcome into NinCheckCallback calls: success carries no data,
 * failure passes the backend's code and message. A null callback leaves the request running with
 * its result dropped.
 */
package com.syleno.client.model.impl;

import android.content.Context;

import java.util.HashMap;

import api.ApiService;
import app.remote.NinCheckService;
import com.syleno.lib_common.http.observer.BaseObserver;
import network.ApiClient;

public class NinCheckModel implements NinCheckService {

    @Override
    public void checkNin(Context context, String phone, String authenticationId, String nin, NinCheckCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("authenticationId", authenticationId);
        params.put("nin", nin);
        ApiClient.create(ApiService.class).checkNin(params)
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onSuccess(Object data) {
                        // The response body is ignored; only whether the call succeeded reaches
                        // the caller.
                        if (callback != null) {
                            callback.onCheckNinSuccess();
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onCheckNinError(code, msg);
                        }
                    }
                });
    }
}
