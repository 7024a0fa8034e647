/*
 * Serves the settings screen with three independent calls: log out, the silent update check and
 * the account check. Each goes to its own service, created on first use, and reports to
 * SettingView only while it is attached.
 */
package settingpresenter;

import android.content.Context;

import app.loan.model.AuthStatus;
import app.remote.LogoutService;
import app.remote.UserCheckService;
import base.EmptyPresenter;
import com.syleno.client.model.impl.CheckUserModel;
import com.syleno.client.model.impl.LogoutModel;
import com.syleno.lib_common.model.impl.UpgradeModel;
import contract.UpgradeContract;
import model.UpgradeInfo;
import settingview.SettingView;

/**
 * The settings screen's log out, update check and account check.
 */
public class SettingPresenter extends EmptyPresenter<SettingView> {

    /**
     * Public fields let a caller set its own services; each one left null gets its default model
     * on the first call that needs it.
     */
    public LogoutService logoutModel;
    public UpgradeContract upgradeModel;
    public UserCheckService checkUserModel;

    /**
     * Logging out reports success with no data; on error the view receives the code and message.
     */
    public void logout(Context ctx) {
        if (logoutModel == null) {
            logoutModel = new LogoutModel();
        }
        logoutModel.logout(ctx, new LogoutService.LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                if (isViewAttached()) {
                    getView().onLogoutSuccess();
                }
            }

            @Override
            public void onLogoutError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onLogoutError(code, msg);
                }
            }
        });
    }

    /**
     * With showTips the view reports the outcome to the user; without, it only updates quietly.
     */
    public void checkUpgrade(Context ctx, boolean showTips) {
        if (upgradeModel == null) {
            upgradeModel = new UpgradeModel();
        }
        // showTips is not sent to the service; the callback holds it and returns it on success and
        // error alike.
        upgradeModel.checkUpgradeSilently(ctx, new UpgradeContract.UpgradeCallback() {
            @Override
            public void onCheckUpgradeSuccess(UpgradeInfo upgradeInfo) {
                if (isViewAttached()) {
                    getView().onCheckUpgradeSuccess(upgradeInfo, showTips);
                }
            }

            @Override
            public void onCheckUpgradeError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onCheckUpgradeError(code, msg, showTips);
                }
            }
        });
    }

    /**
     * phone is the only request data, and the answer comes back as an AuthStatus.
     */
    public void checkUser(Context ctx, String phone) {
        if (checkUserModel == null) {
            checkUserModel = new CheckUserModel();
        }
        checkUserModel.checkUser(ctx, phone, new UserCheckService.UserCheckCallback() {
            @Override
            public void onCheckUserSuccess(AuthStatus authStatus) {
                if (isViewAttached()) {
                    getView().onCheckUserSuccess(authStatus);
                }
            }

            @Override
            public void onCheckUserError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onCheckUserError(code, msg);
                }
            }
        });
    }
}
