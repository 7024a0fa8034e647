/*
 * Implements RepayService with two repayment queries. queryRepayHistory sends a loan ID and passes
 * back a ContractInfo list. queryRepayList wraps the loan ID and term in RepayListParams, nests
 * them with the page index and size inside PageData, and hands the whole BaseResponse to the
 * caller so paging details arrive with the list. Both methods report failures to the callback as a
 * code and message.
 */
package com.syleno.client.model.impl;

import api.ApiService;

import android.content.Context;

import app.contact.PageData;
import app.contact.PageParams;
import app.loan.model.ContractInfo;
import app.loan.model.TransactionInfo;
import app.remote.RepayService;

import params.RepayListParams;

import com.syleno.lib_common.http.observer.BaseObserver;

import network.ApiClient;

import java.util.List;

import response.BaseResponse;

public class HistoryModel implements RepayService {


    @Override
    public void queryRepayHistory(Context context, String loanId, RepayHistoryCallback callback) {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.queryRepayHistory(loanId)
                .subscribe(new BaseObserver<List<ContractInfo>>(context) {
                    @Override
                    public void onSuccess(List<ContractInfo> data) {
                        if (callback != null) {
                            callback.onQueryRepayHistorySuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onQueryRepayHistoryError(code, msg);
                        }
                    }
                });
    }


    @Override
    public void queryRepayList(Context context, String loanId, String loanTerm, int pageIndex, int pageSize, RepayListCallback callback) {
        PageData<RepayListParams> pageData = new PageData<>();
        RepayListParams params = new RepayListParams();
        params.setLoanId(loanId);
        params.setLoanTerm(loanTerm);
        pageData.setData(params);
        // pageIndex and pageSize reach PageParams unchanged, and this method checks no bounds on
        // them.
        PageParams pageParams=new PageParams(pageIndex,pageSize);
        pageData.setPage(pageParams);
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.queryRepayList(pageData)
                .subscribe(new BaseObserver<List<TransactionInfo>>(context) {
                    // The whole response is passed on so the caller also gets the paging data.
                    @Override
                    public void onSuccess(BaseResponse<List<TransactionInfo>> data) {
                        if (callback != null) {
                            callback.onQueryRepayListSuccess(data);
                        }
                    }

                    // This list-only overload does nothing, so onQueryRepayListSuccess is called
                    // only from the BaseResponse overload above.
                    @Override
                    public void onSuccess(List<TransactionInfo> data) {

                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onQueryRepayListError(code, msg);
                        }
                    }

                });
    }
}
