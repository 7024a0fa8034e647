/*
 * Checks for an upgrade through ApiService and forwards the outcome to an UpgradeCallback, with
 * BaseObserver unwrapping the response envelope.
 */
package com.syleno.lib_common.model.impl;

import android.content.Context;

import api.ApiService;
import com.syleno.lib_common.http.observer.BaseObserver;
import contract.UpgradeContract;
import model.UpgradeInfo;
import network.ApiClient;

public class UpgradeModel implements UpgradeContract {

    /**
     * Asks the backend without a loading dialog; it knows the installed version from the request
     * headers.
     */
    @Override
    public void checkUpgradeSilently(Context context, UpgradeCallback callback) {
        // Passing false for showLoading means no loading dialog even when the context is a
        // BaseMvpActivity. Each callback use is null-checked, so a caller may pass null and ignore
        // the result.
        ApiClient.create(ApiService.class).checkUpgrade()
                .subscribe(new BaseObserver<UpgradeInfo>(context, false) {
                    @Override
                    public void onSuccess(UpgradeInfo data) {
                        if (callback != null) {
                            callback.onCheckUpgradeSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onCheckUpgradeError(code, msg);
                        }
                    }
                });
    }
}
