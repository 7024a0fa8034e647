/*
 * Runs the silent update check through UpgradeContract and reports the UpgradeInfo, or the error
 * code and message, to the attached UpgradeView.
 */
package presenter;

import android.content.Context;

import base.EmptyPresenter;
import com.syleno.lib_common.model.impl.UpgradeModel;
import contract.UpgradeContract;
import contract.UpgradeView;
import model.UpgradeInfo;

/**
 * The update screen's own check, when it was opened without an answer.
 */
public class UpgradePresenter extends EmptyPresenter<UpgradeView> {

    /**
     * Public so a caller can supply its own implementation; left null, it becomes an UpgradeModel
     * on the first checkUpgrade.
     */
    public UpgradeContract upgradeModel;

    public void checkUpgrade(Context ctx) {
        if (upgradeModel == null) {
            upgradeModel = new UpgradeModel();
        }
        // Uses the silent variant of the check; this presenter adds nothing to the answer before
        // passing it on.
        upgradeModel.checkUpgradeSilently(ctx, new UpgradeContract.UpgradeCallback() {
            @Override
            public void onCheckUpgradeSuccess(UpgradeInfo upgradeInfo) {
                if (isViewAttached()) {
                    getView().onCheckUpgradeSuccess(upgradeInfo);
                }
            }

            @Override
            public void onCheckUpgradeError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onCheckUpgradeError(code, msg);
                }
            }
        });
    }
}
