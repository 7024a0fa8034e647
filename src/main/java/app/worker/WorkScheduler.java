/*
 * Schedules one-time WorkManager jobs by tag and cancels earlier work under the same tag before
 * each enqueue. A singleton, created through a holder class on first access, owns a map of per-tag
 * cancelled flags. cancel and enqueue keep that map in step so that cancel skips WorkManager when
 * a tag is already flagged. Both methods get the Application from AppGlobals, so setApplication
 * must have run first.
 */
package app.worker;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.tencent.mars.xlog.Log;

import java.util.HashMap;

import app.config2.AppGlobals;

public class WorkScheduler {
    public static final String TAG = "a";

    public static final class SingletonHolder {
        public static final WorkScheduler instance = new WorkScheduler();
        public static WorkScheduler getInstance() {
            return instance;
        }
    }

    public static WorkScheduler getInstance() {
        return SingletonHolder.getInstance();
    }


    // Per tag: true once its work has been cancelled, false after new work was enqueued
    public final HashMap<String, Boolean> cancelledTags = new HashMap<>();

    /**
     * Returns early when the tag is already flagged. A second cancel with no enqueue in between
     * therefore never reaches WorkManager.
     */
    public void cancel(String tag) {

        if (isCancelled(tag)) return;
        WorkManager
                .getInstance(AppGlobals.getApplication())
                .cancelAllWorkByTag(tag);
        cancelledTags.put(tag,true);
        Log.e(TAG,"取消 + " + tag);
    }

    public final boolean isCancelled(String tag) {
        Boolean cancel = cancelledTags.get(tag);
        return cancel != null && cancel;
    }

    // Cancels any work under the tag, then enqueues a one-time request for the worker
    public void enqueue(Class<? extends Worker> worker, Data input, String tag) {

        cancel(tag);
        try {
            // NOT_REQUIRED lets the work run with or without a network connection.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build();

            OneTimeWorkRequest workRequest = new OneTimeWorkRequest
                    .Builder(worker)
                    .setInputData(input)
                    .addTag(tag)
                    .setConstraints(constraints)
                    .build();

            WorkManager.getInstance(AppGlobals.getApplication()).enqueue(workRequest);
            Log.e(TAG,"worker + " + tag + "进入队列");

        }catch (Exception e){
            cancelledTags.put(tag,true);
        }

        // This runs after the try block whatever happened inside it, leaving the tag flagged false
        // so the next cancel goes through to WorkManager.
        cancelledTags.put(tag,false);
    }
}
