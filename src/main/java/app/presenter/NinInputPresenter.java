/*
 * Forwards a NIN check to a NinCheckService and relays the success or error to the attached
 * NinInputView. If nothing was assigned to the public field first, it creates a NinCheckModel on
 * the first check and reuses it afterwards.
 */
package app.presenter;

import android.content.Context;

import app.remote.NinCheckService;
import base.EmptyPresenter;
import com.syleno.client.model.impl.NinCheckModel;
import mvp.NinInputView;

public class NinInputPresenter extends EmptyPresenter<NinInputView> {

    /**
     * Being public, it can be replaced before the first check; after that the instance is reused.
     */
    public NinCheckService ninCheckModel;

    public void checkNin(Context ctx, String phone, String authenticationId, String nin) {
        if (ninCheckModel == null) {
            ninCheckModel = new NinCheckModel();
        }
        ninCheckModel.checkNin(ctx, phone, authenticationId, nin, new NinCheckService.NinCheckCallback() {
            @Override
            public void onCheckNinSuccess() {
                // The answer may arrive after the view has been detached, in which case it is
                // dropped rather than sent to a missing view.
                if (isViewAttached()) {
                    getView().onCheckNinSuccess();
                }
            }

            @Override
            public void onCheckNinError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onCheckNinError(code, msg);
                }
            }
        });
    }
}
