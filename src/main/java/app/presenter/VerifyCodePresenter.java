/*
 * Sends verification codes and checks entered codes through one shared model field. Whichever
 * method runs first creates the model if the field is null, and the other method then reuses it,
 * so both calls go through the same instance. Each callback forwards to the view only while
 * isViewAttached() is true and drops results that arrive after the view detaches.
 */
package app.presenter;

import android.content.Context;

import com.syleno.lib_common.model.impl.VerifyCodeModel;

import model.VerifyCodeResult;

import mvp.BaseVerifyCodePresenter;
import mvp.VerifyCodeView;

import contract.VerifyCodeContract;

public class VerifyCodePresenter extends BaseVerifyCodePresenter {

    public VerifyCodeContract verifyCodeModel;

    public void checkVerifyCode(Context ctx, String phone, String verifyCode, String bizCode) {
        if (verifyCodeModel == null) {
            verifyCodeModel = new VerifyCodeModel();
        }
        // The biz code is sent to the model with the phone and the code, and the VerifyCodeResult
        // it returns is passed on unchanged.
        verifyCodeModel.verifyCode(ctx, phone, verifyCode, bizCode, new VerifyCodeContract.CheckVerifyCodeCallback() {
            @Override
            public void onCheckVerifyCodeSuccess(VerifyCodeResult result) {
                if (isViewAttached()) {
                    getView().onCheckVerifyCodeSuccess(result);
                }
            }

            @Override
            public void onCheckVerifyCodeError(String errCode, String errMsg) {
                if (isViewAttached()) {
                    getView().onCheckVerifyCodeError(errCode, errMsg);
                }
            }
        });
    }

    public void sendVerifyCode(Context ctx, String phone, String scene) {
        if (verifyCodeModel == null) {
            verifyCodeModel = new VerifyCodeModel();
        }
        // Unlike the check, success here carries no result object.
        verifyCodeModel.sendVerifyCode(ctx, phone, scene, new VerifyCodeContract.SendCodeCallback() {
            @Override
            public void onSendVerifyCodeSuccess() {
                if (isViewAttached()) {
                    getView().onSendVerifyCodeSuccess();
                }
            }

            @Override
            public void onSendVerifyCodeError(String errCode, String errMsg) {
                if (isViewAttached()) {
                    getView().onSendVerifyCodeError(errCode, errMsg);
                }
            }
        });
    }
}
