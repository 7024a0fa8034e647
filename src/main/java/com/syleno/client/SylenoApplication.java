/*
 * The values copied into AppGlobals are shared state that later steps here and other classes read
 * back, so each setter must run before its first reader; the crash switch, for one, reads the
 * stored build type. utilcodex is set up first because the AppUtils and NetworkUtils calls below
 * depend on it. After start-up, each connectivity change becomes a MessageEvent post.
 * getWorkManagerConfiguration is read whenever WorkManager first initializes.
 */
package com.syleno.client;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

import app.advertising.AdvertisingIdHolder;
import app.config2.AppGlobals;
import app.crash.CrashListeners;
import app.crash.CrashModule;
import event.MessageEvent;
import language.LanguageManager;
import util.EventBusHelper;

/**
 * Sets the process-wide settings from the app's resources and starts what the code expects at
 * start-up: utilcodex, the chosen language, crash capture, the advertising id and the network
 * notice. WorkManager starts on demand.
 */
public class SylenoApplication extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        AppGlobals.setApplication(this);
        AppGlobals.setChannel(getString(R.string.app_channel));
        AppGlobals.setCountryCode(getString(R.string.country_code));
        AppGlobals.setBuildType(getString(R.string.build_type));
        AppGlobals.setVersionName(AppUtils.getAppVersionName());
        // the log store that LogUploadService sends to
        AppGlobals.setLogStoreBucket(getString(R.string.log_store_bucket));
        AppGlobals.setLogStoreEndpoint(getString(R.string.log_store_endpoint));
        AppGlobals.setLogStorePathPrefix(getString(R.string.log_store_path_prefix));
        AppGlobals.setLogStoreAccessKeyId(getString(R.string.log_store_access_key_id));
        AppGlobals.setLogStoreAccessKeySecret(getString(R.string.log_store_access_key_secret));
        LanguageManager.applyLanguage(this);
        // The second argument is true for every build type other than exactly prod_release, e.g.
        // test_release gives true; setBuildType above must already have run for this read to see
        // the right value.
        CrashModule.getInstance().init(this, !"prod_release".equals(AppGlobals.getBuildType()), new CrashListeners());
        AdvertisingIdHolder.fetchAdvertisingId();
        // every screen's top bar follows the connection
        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                // MessageEvent carries false on loss and true on connect, whatever the network
                // type.
                EventBusHelper.post(new MessageEvent(false));
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                EventBusHelper.post(new MessageEvent(true));
            }
        });
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager asks for this when it first initializes; the only change from the defaults
        // is that its log lines below INFO are dropped.
        return new Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build();
    }
}
