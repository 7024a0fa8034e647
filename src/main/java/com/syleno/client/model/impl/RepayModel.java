/*
 * Implements PaymentChargesService with three payment requests that share one pattern: build the
 * request, create an ApiService, subscribe a BaseObserver, and forward the data or the code and
 * message to a callback specific to that method. queryPaymentCharges sends an amount and gets
 * ChargesInfo entries; queryChargeDetail posts a RepayParams object and gets an OrderInfo;
 * queryChargeInfo sends an order number and gets a PaymentResult. The names are crossed:
 * queryChargeDetail reports through ChargeInfoCallback, and queryChargeInfo reports through
 * ChargeDetailCallback.
 */
package com.syleno.client.model.impl;

import android.content.Context;

import api.ApiService;

import app.loan.model.ChargesInfo;
import app.loan.model.OrderInfo;
import app.loan.model.PaymentResult;
import app.remote.PaymentChargesService;

import app.loan.param.RepayParams;

import com.syleno.lib_common.http.observer.BaseObserver;

import network.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepayModel implements PaymentChargesService {


    @Override
    public void queryPaymentCharges(Context context, String txnAmt, PaymentChargesCallback callback) {
        Map<String, String> paramsMap = new HashMap<>();
        // txnAmt is sent as the string the caller formatted; nothing here parses or rounds it.
        paramsMap.put("txnAmt", txnAmt);
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.queryPaymentCharges(paramsMap)
                .subscribe(new BaseObserver<List<ChargesInfo>>(context) {
                    @Override
                    public void onSuccess(List<ChargesInfo> data) {
                        if (callback != null) {
                            callback.onPaymentChargesSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onQueryPaymentChargesError(code, msg);
                        }
                    }
                });
    }

    @Override
    public void queryChargeDetail(Context context, RepayParams params, ChargeInfoCallback callback) {
        ApiService apiService = ApiClient.create(ApiService.class);
        // The RepayParams object is sent whole, with no fields added or checked here.
        apiService.queryChargeDetail(params)
                .subscribe(new BaseObserver<OrderInfo>(context) {
                    @Override
                    public void onSuccess(OrderInfo data) {
                        if (callback != null) {
                            callback.onChargeInfoSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onChargeInfoError(code, msg);
                        }
                    }
                });
    }

    @Override
    public void queryChargeInfo(Context context, String orderNo, PaymentChargesService.ChargeDetailCallback callback) {
        Map<String, String> paramsMap = new HashMap<>();
        // Keyed orderNo; a null orderNo is stored as a null value, since HashMap allows it.
        paramsMap.put("orderNo", orderNo);
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.queryChargeInfo(paramsMap)
                .subscribe(new BaseObserver<PaymentResult>(context) {
                    @Override
                    public void onSuccess(PaymentResult data) {
                        if (callback != null) {
                            callback.onChargeDetailSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onChargeDetailError(code, msg);
                        }
                    }
                });
    }
}
