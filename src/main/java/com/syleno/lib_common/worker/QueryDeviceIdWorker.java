package com.syleno.lib_common.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.config2.AppGlobals;
import device.identifier.DeviceIdentifier;
import util.PreferenceStore;

/**
 * Finds this device's id once the storage permission is granted and keeps it under
 * "my_device_id1", where the login, home and order screens read it.
 */
public class QueryDeviceIdWorker extends Worker {

    public QueryDeviceIdWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // doWork runs on WorkManager's background thread, so this lookup does not block the
            // UI.
            String deviceId = DeviceIdentifier.getUniqueIdentifier(getApplicationContext());
            // Stored before it is set in AppGlobals, so the saved id is there for later starts.
            PreferenceStore.putString(getApplicationContext(), "my_device_id1", deviceId);
            AppGlobals.setDeviceId(deviceId);
            return Result.success();
        } catch (RuntimeException e) {
            com.tencent.mars.xlog.Log.e("QueryDeviceIdWorker", "device id failed: " + e);
            return Result.failure();
        }
    }
}
