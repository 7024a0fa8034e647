/*
 * Implements LoanService: it requests the UserLevelInfo for one loan ID through
 * ApiService.queryLoan and forwards it, or the failure code and message, to the callback.
 */
package com.syleno.client.model.impl;

import api.ApiService;

import android.content.Context;

import app.loan.model.UserLevelInfo;
import app.remote.LoanService;

import com.syleno.lib_common.http.observer.BaseObserver;

import network.ApiClient;

public class LPayModel implements LoanService {


    @Override
    public void queryLoan(Context context, String loanId, LoanCallback callback) {
        ApiService apiService = ApiClient.create(ApiService.class);
        // loanId is passed as a direct argument; with a null callback the response is received but
        // not reported.
        apiService.queryLoan(loanId)
                .subscribe(new BaseObserver<UserLevelInfo>(context) {
                    @Override
                    public void onSuccess(UserLevelInfo data) {
                        if (callback != null) {
                            callback.onLoanSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onLoanError(code, msg);
                        }
                    }
                });
    }
}
