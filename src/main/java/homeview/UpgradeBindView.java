package homeview;

import model.UpgradeInfo;

/**
 * The home screen: the update check and the trusted-device binding.
 */
public interface UpgradeBindView {

    /**
     * Binding and update check answer separately, each with success or error.
     */
    void onBindCommonDeviceSuccess();

    void onBindCommonDeviceError(String code, String msg);

    void onCheckUpgradeSuccess(UpgradeInfo upgradeInfo);

    void onCheckUpgradeError(String code, String msg);
}
