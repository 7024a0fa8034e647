/*
 * Implements RepayAccountService: it requests the RepayCardInfo list with no parameters and
 * forwards it, or the failure code and message, to the callback.
 */
package com.syleno.client.model.impl;

import api.ApiService;

import android.content.Context;

import app.loan.model.RepayCardInfo;
import app.remote.RepayAccountService;

import com.syleno.lib_common.http.observer.BaseObserver;

import network.ApiClient;

import java.util.List;

public class RepayAccountModel implements RepayAccountService {


    @Override
    public void queryRepayAccount(Context context, RepayAccountCallback callback) {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.queryRepayAccount()
                .subscribe(new BaseObserver<List<RepayCardInfo>>(context) {
                    @Override
                    public void onSuccess(List<RepayCardInfo> data) {
                        // The list is handed on as received, so any empty or null handling is up
                        // to the callback.
                        if (callback != null) {
                            callback.onRepayAccountSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            // The success and error methods are named onRepayAccountSuccess and
                            // onQueryRepayAccountError, and implementers must use both spellings.
                            callback.onQueryRepayAccountError(code, msg);
                        }
                    }
                });
    }
}
