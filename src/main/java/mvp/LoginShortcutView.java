package mvp;

import model.UpgradeInfo;
import model.UserInfo;

/**
 * The one-tap login screen of a trusted device.
 */
public interface LoginShortcutView {

    /**
     * Login and update check answer separately, each with success or error.
     */
    void onLoginSuccess(UserInfo userInfo);

    void onLoginError(String code, String msg);

    void onCheckUpgradeSuccess(UpgradeInfo upgradeInfo);

    void onCheckUpgradeError(String code, String msg);
}
