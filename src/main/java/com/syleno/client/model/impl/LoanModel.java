/*
 * Implements LoanDetailService with two reads. queryCurRepay asks for the current LoanRepayInfo
 * with no parameters, and queryLoanDetail sends a loanId map and gets back a LoanPlan. Each call
 * creates its own ApiService, subscribes a BaseObserver and forwards success or failure to its
 * callback. The two methods share no state.
 */
package com.syleno.client.model.impl;

import android.content.Context;

import api.ApiService;

import app.loan.model.LoanPlan;
import app.loan.model.LoanRepayInfo;
import app.remote.LoanDetailService;

import com.syleno.lib_common.http.observer.BaseObserver;

import network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class LoanModel implements LoanDetailService {


    @Override
    public void queryCurRepay(Context context, CurRepayCallback callback) {
        ApiService apiService = ApiClient.create(ApiService.class);
        // Sends no request parameters, so this method does not choose which repayment is returned.
        apiService.queryCurRepay()
                .subscribe(new BaseObserver<LoanRepayInfo>(context) {
                    @Override
                    public void onSuccess(LoanRepayInfo data) {
                        if (callback != null) {
                            callback.onQueryCurRepaySuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onQueryCurRepayError(code, msg);
                        }
                    }
                });
    }


    @Override
    public void queryLoanDetail(Context mContext, String loanId, LoanDetailCallback callback) {
        // loanId goes into a one-entry map keyed loanId, whereas LPayModel.queryLoan passes its ID
        // directly.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("loanId", loanId);
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.queryLoanDetail(paramsMap)
                .subscribe(new BaseObserver<LoanPlan>(mContext) {
                    @Override
                    public void onSuccess(LoanPlan data) {
                        if (callback != null) {
                            callback.onLoanDetailSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // The error method is named onQueryLoanDetailError while the success
                        // method is onLoanDetailSuccess, and implementers must override both names
                        // as spelled.
                        if (callback != null) {
                            callback.onQueryLoanDetailError(code, msg);
                        }
                    }
                });
    }
}
