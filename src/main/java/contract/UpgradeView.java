/*
 * Receives the update check's outcome: the update info, or an error code and message.
 */
package contract;

import model.UpgradeInfo;

/**
 * The update screen.
 */
public interface UpgradeView {

    void onCheckUpgradeSuccess(UpgradeInfo upgradeInfo);

    void onCheckUpgradeError(String code, String msg);
}
