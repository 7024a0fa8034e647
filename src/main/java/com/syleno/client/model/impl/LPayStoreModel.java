/*
 * Implements LPayStoreService: it fetches the store list through StoreApiService rather than the
 * ApiService used by the other models, then hands the StoreInfo list, or the error code and
 * message, to the callback.
 */
package com.syleno.client.model.impl;

import android.content.Context;

import api.StoreApiService;

import app.loan.model.StoreInfo;
import app.remote.LPayStoreService;

import com.syleno.lib_common.http.observer.BaseObserver;

import network.ApiClient;

import java.util.List;

public class LPayStoreModel implements LPayStoreService {


    @Override
    public void queryLPayStoreList(Context context, LPayStoreCallback callback) {
        StoreApiService apiService = ApiClient.create(StoreApiService.class);
        // The request takes no parameters, so nothing from the caller narrows the returned list.
        apiService.queryLPayStoreList()
                .subscribe(new BaseObserver<List<StoreInfo>>(context) {
                    @Override
                    public void onSuccess(List<StoreInfo> data) {
                        if (callback != null) {
                            callback.onQueryLPayStoreListSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onQueryLPayStoreListError(code, msg);
                        }
                    }
                });
    }
}
