package com.gardevex.securitycomsdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.gardevex.securitycomsdk.bean.DeviceLockInfo;
import com.gardevex.securitycomsdk.bean.LatestApkInfo;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import core.SecurityComManagerImpl;

/**
 * 设备锁管理抽象接口
 */
public abstract class SecurityComManager {
    //SecurityComManager单例
    @SuppressLint("StaticFieldLeak")
    public static volatile SecurityComManagerImpl sharedInstance = null;

    /* 请求接口类型 (增加字段，保持历史字段的编号不变) */
    public static final int API_INSTALL_SELF_UPDATES = 1;
    /*非法参数*/
    public static final int ERROR_CODE_BAD_PARAM = -2;
    /*无网络*/
    public static final int ERROR_CODE_NO_NETWORK = -3;
    /*SDK没有初始化*/
    public static final int ERROR_CODE_NO_INITED = -4;
    /*设备不支持此能力*/
    public static final int ERROR_CODE_NOT_SUPPORT = -5;
    /*SDK未向Server注册*/
    public static final int ERROR_CODE_REGISTER_FAIL_WHEN_ACTIVE_STATUS = -6;
    /*权限未申请,请检查接入方是否已声明Manifest清单文件中 uses-permission 里的权限是否都已经成功申请*/
    public static final int ERROR_CODE_NO_PERMISSION = -7;
    /*绑定服务失败*/
    public static final int ERROR_CODE_BIND_SERVICE_FAIL = -8;
    /*错误的App鉴权Secret*/
    public static final int ERROR_CODE_BAD_APPSECRET = -9;
    /*错误的token*/
    public static final int ERROR_CODE_BAD_TOKEN = -10;
    /*无签名*/
    public static final int ERROR_CODE_NO_SIGNATURE = -11;
    /*请求返回数据中null DeviceTag*/
    public static final int ERROR_CODE_NULL_DEVICETAG = -12;
    /*请求返回数据中 给出需要重新激活标记*/
    public static final int ERROR_CODE_REACTIVATE = -13;
    /*请求返回数据中是 同步状态的数据异常*/
    public static final int ERROR_CODE_BAD_STATE_SYNC_DATA = -14;
    /*当前接口已经过期*/
    public static final int ERROR_CODE_DEPRECATED_API = -15;
    /*尚未签订隐私协议*/
    public static final int ERROR_CODE_NOT_SIGN_PRIVACY_POLICY = -16;
    /*不支持Sdk*/
    public static final int ERROR_CODE_NOT_SUPPORT_SDK = -17;
    /*未被绑定服务授权*/
    public static final int ERROR_CODE_NOT_AUTHORIZED = -18;
    /*当前类中的某接口不支持*/
    public static final int ERROR_CODE_NOT_SUPPORT_API = -19;
    /*绑定服务中断*/
    public static final int ERROR_CODE_BINDING_DIED = -20;
    /*绑定服务断开*/
    public static final int ERROR_CODE_DISCONNECTED = -21;
    /*无更新包,无需更新*/
    public static final int ERROR_CODE_NO_UPDATES = -22;
    /*设备未激活*/
    public static final int ERROR_CODE_NOT_ACTIVATED = -23;
    /*设备未启用*/
    public static final int ERROR_CODE_NO_ENABLE_FAILED = -24;
    /*当前OS版本号 不支持此功能*/
    public static final int ERROR_CODE_OS_NOT_SUPPORT = -25;
    /*当前服务组件需要更新后才能使用*/
    public static final int ERROR_CODE_NOT_SUPPORT_NEED_UPDATED_INTERNAL = -26;
    /*当前服务组件不是系统应用，需要手动更新*/
    public static final int ERROR_CODE_NOT_SUPPORT_NEED_UPDATE_MANUALLY = -27;
    /*当前服务组件不是系统应用，且不能进行手动更新*/
    public static final int ERROR_CODE_NOT_SUPPORT_NON_SYSTEM_APP = -28;
    /**
     * Any failure without a more specific code above falls back to this value; the other error
     * codes run from -2 down to -28, so -1 stays distinct from them.
     */
    public static final int ERROR_CODE_UNKNOWN = -1;

    /**
     * Extra key naming the lock reason; its value is one of the LOCK_REASON_* constants below.
     */
    public static final String LOCK_REASON = "locked_type";
    public static final String IS_LOCKED = "is_locked";
    /**
     * Action string for the lock-status broadcast, read together with the IS_LOCKED and
     * LOCK_REASON keys.
     */
    public static final String ACTION_LOCK_STATUS = "com.securitycom.action.LOCK_STATUS_CHANGE";

    @Deprecated
    public static final int LOCK_REASON_OFFLINE = 1;          //due to offline
    @Deprecated
    public static final int LOCK_REASON_CERTIFICATE_ERROR = 2;      //due to security certificate error
    /**
     * The lock reasons are single bits (4, 8, 16), so several reasons can be ORed into one int.
     * For example, a SIM change plus a timeout gives 4 | 8 = 12.
     */
    public static final int LOCK_REASON_SIM_CHANGE = 4;      //due to Sim card changed
    public static final int LOCK_REASON_TIMEOUT = 1 << 3;       //due to period time expired
    public static final int LOCK_REASON_SERVER_CONNECTION_FAIL = 1 << 4;       //due to server connection failure

    /**
     * These are also single bits (1 to 32), so a combined reason can be tested with a bitwise AND.
     * NONE (-1) and UNKNOWN (0) are plain values, not bits, and must be compared with ==.
     */
    public static final int NOT_SUPPORT_REASON_NOT_EXIST = 1;       //not support due to security comp not exist
    public static final int NOT_SUPPORT_REASON_DISABLED = 2;       //not support due to security comp disabled
    public static final int NOT_SUPPORT_REASON_NON_SYSTEM_APP = 4;       //not be support due to security comp non system app
    public static final int NOT_SUPPORT_REASON_NEED_UPDATED = 8;       //not be support due to security comp need updated
    public static final int NOT_SUPPORT_REASON_NEED_UPDATED_MANUALLY = 16;       //not support due to security comp need updated manually
    public static final int NOT_SUPPORT_REASON_CAN_NOT_UPDATED_MANUALLY = 32;       //not support due to security comp can not updated manually
    public static final int NOT_SUPPORT_REASON_NONE = -1;
    public static final int NOT_SUPPORT_REASON_UNKNOWN = 0;       //not support reason unknown

    @Deprecated
    public static final int ENV_TEST = 2;
    public static final int ENV_PRODUCT = 0;

    /**
     * Status values are bits as well. A status of 9 means activated (1) and locked (8).
     */
    public static final int STATUS_ACTIVATED = 1;
    public static final int STATUS_BASE_APP = 2;
    public static final int STATUS_NEED_UPGRADE = 4;
    public static final int STATUS_LOCKED = 8;

    /**
     * With SOURCE retention this annotation is dropped at compile time, so it cannot be read by
     * reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnvType {
    }

    /**
     * SecurityComManager 单例，只能维护一个实例
     *
     * @return SecurityComManager
     */
    public static SecurityComManager getInstance() {
        // Fast path: once the instance exists, later calls never take the lock.
        if (sharedInstance != null) {
            return sharedInstance;
        }
        // The null check is repeated inside the lock so that two threads racing past the first
        // check create only one instance. The field is volatile, so the first unlocked read sees
        // a fully constructed instance.
        synchronized (SecurityComManager.class) {
            if (sharedInstance == null) {
                sharedInstance = new SecurityComManagerImpl();
            }
        }
        return sharedInstance;
    }

    /**
     * 简化初始化接口
     * @param context 应用上下文对象
     * @param appId   授权ID
     * @param appSecret AppId对应的认证Secret
     * @param listener 初始化执行情况
     */
    public void initEasily(Context context, String appId, String appSecret, IInitListener listener) {

    }

    /**
     * 初始化接口
     * @param context   应用上下文对象
     * @param appId  授权ID
     * @param appSecret AppId对应的认证Secret
     * @param listener      初始化执行情况
     */
    @Deprecated
    public void init(Context context, String appId, String appSecret, IInitListener listener) {

    }

    /**
     * 简化注册接口
     * @param listener     注册结果
     */
    public void registerEasily(IRegisterListener listener) {

    }

    /**
     * 注册接口
     * @param listener     注册结果回调
     */
    @Deprecated
    public void register(IRegisterListener listener) {

    }

    /**
     * 激活设备锁
     *
     * @param listener     申请激活结果回调
     */
    @Deprecated
    public void activate(IActivateListener listener) {

    }

    /**
     * 查询设备锁状态
     *
     * @param listener     查询状态结果
     */
    public void getStatus(IStatusListener listener) {

    }


    /**
     * Reports its result through IPrivacyPolicyRequestListener. Calls that fail with
     * ERROR_CODE_NOT_SIGN_PRIVACY_POLICY relate to this step.
     */
    public void requestPrivacyPolicy(IPrivacyPolicyRequestListener listener) {

    }

    /**
     * 申请权限接口
     *
     * @param listener     申请结果
     */
    public void requestPermissions(IPermissionRequestListener listener) {

    }

    /**
     * 获取设备标识
     */
    public void getDeviceTag(IDeviceTagListener listener) {

    }

    /**
     * isNeedServerSync chooses whether the lock info is fetched fresh from the server or taken
     * from what is already held; this base class does nothing with either value.
     */
    public void getDeviceLockInfo(boolean isNeedServerSync, IDeviceLockInfoListener listener) {

    }


    /**
     * Base implementation is a no-op that never calls the listener; only a subclass supplies the
     * behaviour.
     */
    public void syncServerData(ISyncDataListener listener) {

    }


    /**
     * @return 当前使用的版本名称
     */
    public String getVersion() {
        // Base returns null, so callers must handle null unless the subclass overrides this.
        return null;
    }

    /**
     * 是否支持设备锁
     */
    @Deprecated
    public boolean isSupportSecurityCom(Context context) {
        return false;
    }

    /**
     * 是否支持设备锁
     */
    public boolean isSupportSecurityComNew(Context context) {
        return false;
    }

    /**
     * 启用设备锁
     */
    public void enable(Context context) {
    }

    /**
     * 获取为何设备锁组件不适用当前设备
     */
    @Deprecated
    public int getNotSupportReason(Context context) {
        // Base answer is UNKNOWN (0), not NONE (-1), so a caller cannot tell "no reason" from "not
        // implemented" here.
        return NOT_SUPPORT_REASON_UNKNOWN;
    }

    /**
     * 获取为何设备锁组件不适用当前设备
     */
    public int getNotSupportReasonNew(Context context) {
        return NOT_SUPPORT_REASON_UNKNOWN;
    }

    /**
     * 获取支持的接口
     */
    public int getSupportedApis(Context context) {
        // The result is an int; 0 means no APIs reported. The API_* constants such as
        // API_INSTALL_SELF_UPDATES keep fixed numbers so existing values stay valid.
        return 0;
    }

    /**
     * 获取Sdk版本号
     */
    public int getSdkVersionCode() {
        return 0;
    }

    /**
     * 获取Sdk版本名称
     */
    public String getSdkVersionName() {
        return null;
    }

    /**
     * 获取服务端下发的最新Apk信息
     *
     */
    public void getLatestApk(Context context, ILatestApkListener listener) {

    }

    /**
     * 获取服务端下发的最新Apk信息
     * @param listener     结果回调
     */
    public void getLatestApk(Context context, int onumberId, ILatestApkListener listener) {

    }

    /**
     * Progress, download failure and install outcome arrive through separate callbacks, so a
     * caller must handle both downloadFail and installFail.
     */
    public void downloadAndInstall(IDownloadAndInstallListener listener) {

    }

    /**
     * 更新设备锁能力
     * @param updateListener     更新设备锁能力结果
     */
    public void updateInternal(Context context, String server, String location, IUpdateListener updateListener) {

    }

    /**
     * 更新设备锁能力
     * @param updateListener     更新设备锁能力结果
     */
    public void updateManually(Context context, IUpdateListener updateListener) {

    }

    /**
     * 启动下载组件
     */
    @Deprecated
    public void launchDownloadComp(Context context) {
    }

    /**
     * 启动下载组件
     */
    @Deprecated
    public void launchDownloadComp() {
    }

    /**
     * 获取服务器锁定原因
     *
     * @return 服务器拒绝返回原因
     */
    public int getLockedReason() {
        // Base returns 0, which matches no LOCK_REASON_* bit.
        return 0;
    }


    /**
     * 计算文件的MD5值
     *
     * @param file 文件句柄
     * @return 错误返回null，否则返回MD5值
     */
    public String getFileMD5(File file) {
        // Per the contract above, null signals an error; the base always returns null.
        return null;
    }

    /**
     * 释放资源
     */
    public void release() {
    }

    /**
     * This is an inner (non-static) class, so a Result can only be created through an enclosing
     * SecurityComManager instance. mCode holds one of the ERROR_CODE_* values.
     */
    public class Result {
        public int mCode;
        public String mMsg;

        public Result(int code, String msg) {
            mCode = code;
            mMsg = msg;
        }

        public int getCode() {
            return mCode;
        }

        public String getMsg() {
            return mMsg;
        }

        @Override
        public String toString() {
            return "Code: " + mCode + ", msg: " + mMsg;
        }
    }

    public interface IInitListener {
        /**
         * 初始化成功回调
         */
        void initSuccess();

        /**
         * 初始化失败回调
         *
         * @param result 失败错误码
         */
        void initFail(Result result);
    }

    public interface IRegisterListener {
        /**
         * 注册成功回调
         *
         * @param token Server下发token
         */
        void registerSuccess(String token);

        /**
         * 注册失败回调
         *
         * @param result       失败错误码
         */
        void registerFail(Result result);
    }

    public interface IActivateListener {
        /**
         * 激活成功回调
         */
        void activateSuccess();

        /**
         * 激活失败回调
         *
         * @param result 失败错误码
         */
        void activateFail(Result result);
    }

    public interface IStatusListener {
        /**
         * 查询状态成功回调
         *
         * @param status 状态
         */
        void getStatusSuccess(int status);

        /**
         * 查询状态失败回调
         *
         * @param result       失败错误码
         */
        void getStatusFail(Result result);
    }

    public interface IPermissionRequestListener {
        /**
         * 申请成功回调
         */
        void requestSuccess();

        /**
         * 申请失败回调
         *
         * @param result 失败错误码
         */
        void requestFail(Result result);
    }

    public interface IPrivacyPolicyRequestListener {
        /**
         * 申请成功回调
         */
        void requestSuccess();

        /**
         * 申请失败回调
         *
         * @param result 失败错误码
         */
        void requestFail(Result result);
    }

    /**
     * 获取设备唯一标识接口
     */
    public interface IDeviceTagListener {
        /**
         * 申请成功回调
         */
        void getDeviceTagSuccess(String deviceTag);

        /**
         * 申请失败回调
         *
         * @param result 失败错误码
         */
        void getDeviceTagFail(Result result);
    }

    /**
     * 获取锁机信息接口（目前包含设备锁的锁机时间和设备锁的开锁延长时间）
     */
    public interface IDeviceLockInfoListener {
        /**
         * 申请成功回调
         */
        void getDeviceLockInfoSuccess(DeviceLockInfo deviceLockInfo);

        /**
         * 申请失败回调
         *
         * @param result 失败错误码
         */
        void getDeviceLockInfoFail(Result result);
    }

    /**
     * 获取服务端下发的Apk内容
     */
    public interface ILatestApkListener {
        /**
         * 申请成功回调
         */
        void getLatestApkSuccess(LatestApkInfo apkInfo);

        /**
         * 申请失败回调
         *
         * @param result 失败错误码
         */
        void getLatestApkFail(Result result);
    }

    public interface ISyncDataListener {
        void syncDataSuccess();

        void syncDataFail(Result result);
    }

    /**
     * Single-callback hook with no arguments and no result.
     */
    public interface ICallListener {
        void call();
    }

    public interface IDownloadAndInstallListener {
        /**
         * No total is passed, unlike enableProcess and updateProcess, so the meaning of process is
         * left to the implementation.
         */
        void downloadProgress(int process);
        void downloadFail(Result result);
        void installSuccess();
        void installFail(Result result);
    }

    public interface IEnableListener {
        /**
         * Reports progress as a process/total pair; total may be needed before a percentage can be
         * shown.
         */
        void enableProcess(int process, int total);
        void enableFail(Result result);
        void enableSuccess();
    }

    public interface IUpdateListener {
        void updateProcess(int process, int total);
        void updateFail(Result result);
        void updateSuccess();
    }

    public interface AppStateListener {
        void handleIsEnabled();
    }
}
