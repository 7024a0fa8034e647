/*
 * Holds process-wide values in static fields for the rest of the app to read: session, user,
 * device, build, location, language and log-store settings. Every value sits in a public static
 * field, so code can write it through the setter or directly, and every reader sees the latest
 * write. String fields start as empty strings, loggedIn starts false and application starts null,
 * so reads made before setup return those defaults. getContext returns the same Application object
 * as getApplication.
 */
package app.config2;

import android.app.Application;
import android.content.Context;

public class AppGlobals {

    /**
     * The log-store prefix, bucket, endpoint, key id and key secret are kept here with their own
     * setters and getters; nothing in this class reads or checks them.
     */
    public static String logStorePathPrefix = "";
    /**
     * Empty until setSessionKey runs.
     */
    public static String sessionKey = "";
    public static String userId="";
    public static String logStoreBucket="";
    public static String avatarUrl="";
    public static String phone="";
    public static String logStoreAccessKeySecret="";

    public static String logStoreEndpoint ="";
    public static String logStoreAccessKeyId = "";

    //地址相关
    public static String province="";
    public static String city="";

    /**
     * Null until setApplication runs. getApplication and getContext both return it, so code that
     * needs a context must run after that call.
     */
    public static Application application;

    /**
     * channel through versionName default to empty strings. Each setter does a plain assignment
     * with no validation.
     */
    public static String channel="";
    public static String appKey = "";
    public static String orgCode="";
    public static String sdkVersion="";
    public static String deviceId = "";
    public static String versionName="";

    public static String language="";
    /**
     * A static boolean, so it is false until setLoggedIn is called.
     */
    public static boolean loggedIn;

    /**
     * countryCode and buildType also default to empty. Their setters store whatever is passed,
     * including null, so a later getter can return null.
     */
    public static String countryCode = "";
    public static String buildType = "";

    /**
     * Setters only assign and notify no one, so copies already read elsewhere keep the old value.
     */
    public static void setLogStorePathPrefix(String logStorePathPrefix) {
        AppGlobals.logStorePathPrefix = logStorePathPrefix;
    }

    public static void setSessionKey(String sessionKey) {
        AppGlobals.sessionKey = sessionKey;
    }

    public static void setPhone(String phone) {
        AppGlobals.phone = phone;
    }

    public static void setUserId(String userId) {
        AppGlobals.userId = userId;
    }

    public static void setLogStoreAccessKeyId(String logStoreAccessKeyId) {
        AppGlobals.logStoreAccessKeyId = logStoreAccessKeyId;
    }

    public static void setAvatarUrl(String avatarUrl) {
        AppGlobals.avatarUrl = avatarUrl;
    }

    public static void setLogStoreEndpoint(String logStoreEndpoint) {
        AppGlobals.logStoreEndpoint = logStoreEndpoint;
    }

    public static void setLogStoreBucket(String logStoreBucket) {
        AppGlobals.logStoreBucket = logStoreBucket;
    }

    public static void setLogStoreAccessKeySecret(String logStoreAccessKeySecret) {
        AppGlobals.logStoreAccessKeySecret = logStoreAccessKeySecret;
    }

    public static void setCity(String city) {
        AppGlobals.city = city;
    }

    public static void setProvince(String province) {
        AppGlobals.province = province;
    }

    public static void setLanguage(String language) {
        AppGlobals.language = language;
    }

    public static void setLoggedIn(boolean loggedIn) {
        AppGlobals.loggedIn = loggedIn;
    }

    public static String getVersionName(){
        return versionName;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getOrgCode() {
        return orgCode;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static String getLogStorePathPrefix() {
        return logStorePathPrefix;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static String getPhone() {
        return phone;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getLogStoreAccessKeyId() {
        return logStoreAccessKeyId;
    }

    public static String getLogStoreEndpoint() {
        return logStoreEndpoint;
    }

    public static String getLogStoreBucket() {
        return logStoreBucket;
    }

    public static String getLogStoreAccessKeySecret() {
        return logStoreAccessKeySecret;
    }

    public static String getCity() {
        return city;
    }

    public static String getProvince() {
        return province;
    }

    public static String getLanguage() {
        return language;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }


    public static void setVersionName(String versionName) {
        AppGlobals.versionName = versionName;
    }

    public static void setApplication(Application application) {
        AppGlobals.application = application;
    }

    public static void setDeviceId(String deviceId) {
        AppGlobals.deviceId = deviceId;
    }

    public static void setChannel(String channel) {
        AppGlobals.channel = channel;
    }

    public static void setAppKey(String appKey) {
        AppGlobals.appKey = appKey;
    }

    public static void setOrgCode(String orgCode) {
        AppGlobals.orgCode = orgCode;
    }

    public static void setSdkVersion(String sdkVersion) {
        AppGlobals.sdkVersion = sdkVersion;
    }

    /**
     * Returns the Application as a Context, or null if setApplication has not run.
     */
    public static Context getContext() {
        return application;
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static void setCountryCode(String countryCode) {
        AppGlobals.countryCode = countryCode;
    }

    public static String getBuildType() {
        return buildType;
    }

    public static void setBuildType(String buildType) {
        AppGlobals.buildType = buildType;
    }
}
