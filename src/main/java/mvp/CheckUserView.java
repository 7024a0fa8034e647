/*
 * Callbacks the phone entry screen gets for three calls: the update check, the trusted-device
 * query and the user check. Each call has one success method and one error method.
 */
package mvp;

import java.util.List;

import app.loan.model.AuthStatus;
import app.loan.model.PhoneInfo;
import model.UpgradeInfo;

/**
 * The phone entry screen.
 */
public interface CheckUserView {

    void onCheckUpgradeSuccess(UpgradeInfo upgradeInfo);

    void onCheckUpgradeError(String code, String msg);

    void onQueryCommonDeviceSuccess(List<PhoneInfo> phoneInfoList);

    void onQueryCommonDeviceError(String code, String msg);

    void onCheckUserSuccess(AuthStatus authStatus);

    void onCheckUserError(String code, String msg);
}
