/*
 * Implements FileUrlService: it asks ApiService.queryFileUrl for the UrlInfo list that belongs to
 * originalSystemNo and forwards the list, or the failure code and message, to the callback.
 */
package com.syleno.client.model.impl;

import api.ApiService;

import android.content.Context;

import app.loan.model.UrlInfo;
import app.remote.FileUrlService;

import com.syleno.lib_common.http.observer.BaseObserver;

import network.ApiClient;

import java.util.List;

public class FileUrlModel implements FileUrlService {


    @Override
    public void queryFileUrl(Context mContext, String originalSystemNo, FileUrlCallback callback) {
        ApiService apiService = ApiClient.create(ApiService.class);
        // originalSystemNo is passed as a direct argument, not wrapped in a map as several sibling
        // models do with their parameters.
        apiService.queryFileUrl(originalSystemNo)
                .subscribe(new BaseObserver<List<UrlInfo>>(mContext) {
                    @Override
                    public void onSuccess(List<UrlInfo> data) {
                        if (callback != null) {
                            callback.onQueryFileUrlSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onQueryFileUrlError(code, msg);
                        }
                    }
                });
    }
}
