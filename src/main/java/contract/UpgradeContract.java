/*
 * Asks whether an app update exists and answers through UpgradeCallback: the update info on
 * success, or an error code and message.
 */
package contract;

import android.content.Context;

import model.UpgradeInfo;

/**
 * The app update check.
 */
public interface UpgradeContract {

    void checkUpgradeSilently(Context context, UpgradeCallback callback);

    interface UpgradeCallback {
        void onCheckUpgradeSuccess(UpgradeInfo upgradeInfo);

        void onCheckUpgradeError(String code, String msg);
    }
}
