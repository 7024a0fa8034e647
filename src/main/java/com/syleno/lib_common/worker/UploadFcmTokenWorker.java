/*
 * Turns the asynchronous upload into a blocking call on WorkManager's background thread. It
 * subscribes a BaseObserver without a loading dialog, then waits on a one-count latch until the
 * success or failure callback counts it down. The AtomicBoolean carries the outcome from the
 * callback thread back to doWork. Success returns Result.success(), while a failure, a timeout or
 * an interrupt returns Result.retry().
 */
package com.syleno.lib_common.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import api.ApiService;
import com.syleno.lib_common.http.observer.BaseObserver;
import network.ApiClient;

/**
 * Sends the push token in input "key_firebase_token" to the backend; a failed upload is retried
 * by WorkManager.
 */
public class UploadFcmTokenWorker extends Worker {

    public UploadFcmTokenWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String token = getInputData().getString("key_firebase_token");
        // A missing or empty token fails for good rather than retrying, since a retry would read
        // the same input.
        if (token == null || token.isEmpty()) {
            return Result.failure();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean uploaded = new AtomicBoolean();
        ApiClient.create(ApiService.class).uploadFcmToken(params)
                .subscribe(new BaseObserver<Object>(getApplicationContext(), false) {
                    @Override
                    public void onSuccess(Object data) {
                        uploaded.set(true);
                        done.countDown();
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        done.countDown();
                    }
                });
        try {
            // Waits at most 60 seconds. The returned boolean is ignored because a timeout leaves
            // uploaded false, which leads to a retry.
            done.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared. uploaded is still false, so the
            // work is retried.
            Thread.currentThread().interrupt();
        }
        return uploaded.get() ? Result.success() : Result.retry();
    }
}
