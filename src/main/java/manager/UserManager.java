/*
 * Stores the customer and the last update answer as Gson JSON strings in the preferences. Every
 * call reads them back from there, and no copy is held in memory. Each single-field getter
 * therefore decodes the whole stored JSON again, and gives an empty string when no customer is
 * stored. Logging out writes an empty string under the customer key, which the readers treat as
 * nobody logged in.
 */
package manager;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.config2.AppGlobals;
import model.UpgradeInfo;
import model.UserInfo;
import util.PreferenceStore;

/**
 * The logged-in customer and the last update answer, kept in the preferences so that they outlive
 * the process.
 */
public class UserManager {

    private static final String KEY_USER = "user_info";
    private static final String KEY_UPGRADE = "upgrade_info";
    private static final UserManager INSTANCE = new UserManager();

    /**
     * One Gson instance serves both keys, writing and reading the fields of UserInfo and
     * UpgradeInfo.
     */
    private final Gson gson = new Gson();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void saveUserInfo(UserInfo userInfo) {
        PreferenceStore.putString(AppGlobals.getApplication(), KEY_USER, gson.toJson(userInfo));
    }

    /** The saved customer, or null when nobody is logged in. */
    public UserInfo getUserInfo() {
        String json = PreferenceStore.getString(AppGlobals.getApplication(), KEY_USER);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, UserInfo.class);
    }

    public void clearLoginInfo() {
        // An empty string is written rather than removing the key; getUserInfo checks with
        // TextUtils.isEmpty, so this reads back as null.
        PreferenceStore.putString(AppGlobals.getApplication(), KEY_USER, "");
    }

    public String getUid() {
        UserInfo user = getUserInfo();
        return user == null ? "" : user.getUid();
    }

    public String getToken() {
        UserInfo user = getUserInfo();
        return user == null ? "" : user.getToken();
    }

    public String getAppSign() {
        UserInfo user = getUserInfo();
        // Unlike the other field getters, this one also gives an empty string when a stored
        // customer has a null appSign; the others pass a null field through.
        return user == null || user.getAppSign() == null ? "" : user.getAppSign();
    }

    public String getUserId() {
        UserInfo user = getUserInfo();
        return user == null ? "" : user.getUserId();
    }

    public String getPhoneNumber() {
        UserInfo user = getUserInfo();
        return user == null ? "" : user.getPhone();
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        PreferenceStore.putString(AppGlobals.getApplication(), KEY_UPGRADE, gson.toJson(upgradeInfo));
    }

    /** The last update answer, or null before the first check. */
    public UpgradeInfo getUpgradeInfo() {
        String json = PreferenceStore.getString(AppGlobals.getApplication(), KEY_UPGRADE);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, UpgradeInfo.class);
    }
}
