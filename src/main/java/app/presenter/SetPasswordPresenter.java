/*
 * Sets a password for a phone number through a model created on first use, and reports success or
 * error to the view only while isViewAttached() is true.
 */
package app.presenter;

import android.content.Context;

import app.remote.SetPwdService;

import com.syleno.client.model.impl.SetPwdModel;

import mvp.BaseSetPwdPresenter;
import mvp.SetPwdView;

public class SetPasswordPresenter extends BaseSetPwdPresenter {

    public SetPwdService setPwdModel;

    public void setPassword(Context ctx, String phone, String password) {
        if (setPwdModel == null) {
            setPwdModel = new SetPwdModel();
        }
        // Phone and password go to the model unchanged; success carries no data, so the view
        // learns only that the call finished.
        setPwdModel.setPassword(ctx, phone, password, new SetPwdService.SetPwdCallback() {
            @Override
            public void onSetPwdSuccess() {
                if (isViewAttached()) {
                    getView().onSetPwdSuccess();
                }
            }

            @Override
            public void onSetPwdError(String errCode, String errMsg) {
                if (isViewAttached()) {
                    getView().onSetPwdError(errCode, errMsg);
                }
            }
        });
    }
}
