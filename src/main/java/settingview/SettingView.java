/*
 * Declares the settings screen's callbacks: one success and one error method each for logout, the
 * update check and the account check. Every error method receives the service's code and message.
 */
package settingview;

import app.loan.model.AuthStatus;
import model.UpgradeInfo;

/**
 * The settings screen.
 */
public interface SettingView {

    void onLogoutSuccess();

    void onLogoutError(String code, String msg);

    /**
     * showTips is the same value that was passed to SettingPresenter.checkUpgrade.
     */
    void onCheckUpgradeSuccess(UpgradeInfo upgradeInfo, boolean showTips);

    void onCheckUpgradeError(String code, String msg, boolean showTips);

    void onCheckUserSuccess(AuthStatus status);

    void onCheckUserError(String code, String msg);
}
