/*
 * Runs three independent lookups for a view: a silent upgrade check, a user status check by phone,
 * and a query of the user's common devices. Each method creates its model when the matching field
 * is null and then gives it an anonymous callback. Success and error results reach the view only
 * while isViewAttached() is true, so results that arrive after the view detaches are discarded.
 * The three calls share no state and can be made in any order.
 */
package app.presenter;

import android.content.Context;

import app.loan.model.AuthStatus;
import app.loan.model.PhoneInfo;

import app.remote.UserCheckService;
import app.remote.CommonDeviceService;

import com.syleno.client.model.impl.CheckUserModel;
import com.syleno.client.model.impl.CommonDeviceModel;
import com.syleno.lib_common.model.impl.UpgradeModel;

import model.UpgradeInfo;

import mvp.BaseCheckUserPresenter;
import mvp.CheckUserView;

import java.util.List;

import contract.UpgradeContract;

public class CheckUserPresenter extends BaseCheckUserPresenter {

    public UpgradeContract upgradeModel;
    public UserCheckService checkUserModel;
    public CommonDeviceService commonDeviceModel;

    public void checkUpgrade(Context ctx) {
        if (upgradeModel == null) {
            upgradeModel = new UpgradeModel();
        }
        // Uses the silent variant of the upgrade check; the UpgradeInfo, or the error code and
        // message, are passed to the view unchanged.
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

    public void checkUser(Context ctx, String phone) {
        if (checkUserModel == null) {
            checkUserModel = new CheckUserModel();
        }
        // The phone is passed straight through, and the AuthStatus from the model reaches the view
        // unchanged.
        checkUserModel.checkUser(ctx, phone, new UserCheckService.UserCheckCallback() {

            @Override
            public void onCheckUserSuccess(AuthStatus authStatus) {
                if (isViewAttached()) {
                    getView().onCheckUserSuccess(authStatus);
                }
            }

            @Override
            public void onCheckUserError(String errCode, String errMsg) {
                if (isViewAttached()) {
                    getView().onCheckUserError(errCode, errMsg);
                }
            }
        });
    }

    public void queryCommonDevices(Context ctx, String userPhone) {
        if (commonDeviceModel == null) {
            commonDeviceModel = new CommonDeviceModel();
        }
        // The device list is forwarded as given, so an empty or null list from the model reaches
        // the view as it is.
        commonDeviceModel.queryCommonDevice(ctx, userPhone, new CommonDeviceService.QueryDeviceCallback() {
            @Override
            public void onQueryCommonDeviceSuccess(List<PhoneInfo> deviceList) {
                if (isViewAttached()) {
                    getView().onQueryCommonDeviceSuccess(deviceList);
                }
            }

            @Override
            public void onQueryCommonDeviceError(String errCode, String errMsg) {
                if (isViewAttached()) {
                    getView().onQueryCommonDeviceError(errCode, errMsg);
                }
            }
        });
    }
}
