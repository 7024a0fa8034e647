/*
 * Receives Firebase Cloud Messaging callbacks. Incoming message data is only logged. Each new
 * registration token is saved in preferences under "firebase_token" and handed to an
 * UploadFcmTokenWorker job through the app's work scheduler.
 */
package com.syleno.client.service;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;

import com.syleno.lib_common.worker.UploadFcmTokenWorker;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.config2.AppGlobals;

import util.PreferenceStore;

import app.worker.WorkScheduler;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "onMessageReceived data: " + remoteMessage.getData());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        PreferenceStore.putString(AppGlobals.getApplication(), "firebase_token", token);

        Data data = new Data.Builder()
                .putString("key_firebase_token", token)
                .build();
        // The worker gets the token in its input Data under "key_firebase_token", so the job
        // carries the value itself rather than only the preference entry written above.
        WorkScheduler.getInstance().enqueue(UploadFcmTokenWorker.class, data, "firebase_token");
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
