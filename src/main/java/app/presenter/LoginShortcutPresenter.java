/*
 * Handles one-click login by token and a silent upgrade check for the same view. Each model is
 * created on first use if its field is still null, and the two calls do not depend on each other.
 * Results and errors from either model go to the view only while isViewAttached() is true, so
 * anything that arrives after the view detaches is dropped.
 */
package app.presenter;

import android.content.Context;

import app.remote.LoginService;

import com.syleno.client.model.impl.LoginModel;
import com.syleno.lib_common.model.impl.UpgradeModel;

import model.UpgradeInfo;
import model.UserInfo;

import mvp.BaseUpgradePresenter;
import mvp.LoginShortcutView;

import contract.UpgradeContract;

public class LoginShortcutPresenter extends BaseUpgradePresenter {

    public LoginService loginModel;
    public UpgradeContract upgradeModel;

    public void oneClickLogin(Context ctx, String token, String clientId, String clientSecret) {
        if (loginModel == null) {
            loginModel = new LoginModel();
        }
        // The token takes the account slot, the captcha and password slots are empty, and
        // "oneclick" selects the login type passed to the model.
        loginModel.login(ctx, token, "", "", "oneclick", clientId, clientSecret, new LoginService.LoginCallback() {
            @Override
            public void onLoginSuccess(UserInfo user) {
                if (isViewAttached()) {
                    getView().onLoginSuccess(user);
                }
            }

            @Override
            public void onLoginError(String errCode, String errMsg) {
                if (isViewAttached()) {
                    getView().onLoginError(errCode, errMsg);
                }
            }
        });
    }

    public void checkUpgrade(Context ctx) {
        if (upgradeModel == null) {
            upgradeModel = new UpgradeModel();
        }
        // Runs the same silent check as CheckUserPresenter, and the results pass to the view
        // unchanged.
        upgradeModel.checkUpgradeSilently(ctx, new UpgradeContract.UpgradeCallback() {
            @Override
            public void onCheckUpgradeSuccess(UpgradeInfo upgradeInfo) {
                if (isViewAttached()) {
                    getView().onCheckUpgradeSuccess(upgradeInfo);
                }
            }

            @Override
            public void onCheckUpgradeError(String errCode, String errMsg) {
                if (isViewAttached()) {
                    getView().onCheckUpgradeError(errCode, errMsg);
                }
            }
        });
    }
}
