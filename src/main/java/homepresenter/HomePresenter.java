/*
 * Starts the home screen's silent update check and the binding of this device to a phone number.
 * Each goes through a model that is created on first use and then reused. Each result reaches the
 * view only while isViewAttached is true, so a result that arrives after the view detaches is
 * dropped. The presenter keeps no result of its own.
 */
package homepresenter;

import android.content.Context;

import app.remote.CommonDeviceService;
import base.EmptyPresenter;
import com.syleno.client.model.impl.CommonDeviceModel;
import com.syleno.lib_common.model.impl.UpgradeModel;
import contract.UpgradeContract;
import homeview.UpgradeBindView;
import model.UpgradeInfo;

/**
 * The home screen's update check and trusted-device binding.
 */
public class HomePresenter extends EmptyPresenter<UpgradeBindView> {

    /**
     * These fields are public, so a model can be set before the first call. checkUpgrade creates
     * an UpgradeModel only when the field is still null, and the same holds for commonDeviceModel
     * in bindCommonDevice.
     */
    public UpgradeContract upgradeModel;
    public CommonDeviceService commonDeviceModel;

    public void checkUpgrade(Context ctx) {
        if (upgradeModel == null) {
            upgradeModel = new UpgradeModel();
        }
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

    /**
     * deviceId and phone go to the model unchanged, and nothing here checks them for null or
     * empty.
     */
    public void bindCommonDevice(Context ctx, String deviceId, String phone) {
        if (commonDeviceModel == null) {
            commonDeviceModel = new CommonDeviceModel();
        }
        commonDeviceModel.bindCommonDevice(ctx, deviceId, phone, new CommonDeviceService.BindDeviceCallback() {
            @Override
            public void onBindCommonDeviceSuccess() {
                if (isViewAttached()) {
                    getView().onBindCommonDeviceSuccess();
                }
            }

            @Override
            public void onBindCommonDeviceError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onBindCommonDeviceError(code, msg);
                }
            }
        });
    }
}
