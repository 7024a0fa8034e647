/*
 * initEasily must succeed before any query can work: it binds the component's service and keeps
 * its binder in service. Every query then goes through call, which uses a request parcel that
 * starts with the interface token, runs a synchronous transact, rethrows any exception the service
 * reported, and reads the reply through a Reader. Failures become a CallFailure whose code is then
 * turned into a Result for the listener. A dead binder or a release clears service, so later calls
 * fail with ERROR_CODE_NO_INITED until initEasily binds again.
 */
package core;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.gardevex.securitycomsdk.SecurityComManager;
import com.gardevex.securitycomsdk.bean.DeviceLockInfo;

import java.io.File;

import app.sync.AppLogger;
import app.sync.LatestApkApi;
import app.sync.Md5Utils;
import app.sync.SyncDataListener;
import app.sync.UpdateDialog;

/**
 * The device-lock SDK: binds the security component's service on the device and asks it over
 * Binder for the lock status, the device tag, the lock info and the lock reason. The component's
 * lock broadcast is passed on inside the app under the same action. Answers arrive on the main
 * thread.
 */
public class SecurityComManagerImpl extends SecurityComManager {

    /**
     * These transaction codes are the ones the component's service dispatches on. Each must match
     * the service's numbering, or the call runs a different method and misreads the reply.
     */
    public static final String SERVICE_ACTION = "com.gardevex.securitycom.action.SECURITY_SERVICE";
    public static final String DESCRIPTOR = "com.gardevex.securitycom.ISecurityComService";
    public static final int TRANSACTION_GET_STATUS = 1;
    public static final int TRANSACTION_GET_DEVICE_TAG = 2;
    public static final int TRANSACTION_GET_LOCK_INFO = 3;
    public static final int TRANSACTION_GET_LOCKED_REASON = 4;
    public static final int TRANSACTION_SYNC_SERVER_DATA = 5;
    public static final int TRANSACTION_GET_VERSION = 6;

    /**
     * Listener answers are posted here, so they run on the main thread even though the Binder call
     * blocks whichever thread called the query.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * null before connecting, after a disconnect or RemoteException, and after release; call
     * checks it first.
     */
    private IBinder service;
    private ServiceConnection connection;
    private BroadcastReceiver lockReceiver;

    /** A failed Binder call: code is one of the ERROR_CODE_* values. */
    private final class CallFailure extends Exception {
        final int code;

        CallFailure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Turns the reply into a result. It runs after readException, so the reply is already
     * positioned at the payload.
     */
    private interface Reader<T> {
        T read(Parcel reply);
    }

    @Override
    public void initEasily(Context ctx, String appId, String appSecret, IInitListener listener) {
        // Keeps the application context so that the binding and the receiver do not hold on to an
        // activity.
        context = ctx.getApplicationContext();
        // An existing binding means the call reports success at once, without binding a second
        // time.
        if (service != null) {
            listener.initSuccess();
            return;
        }
        if (!isSupportSecurityComNew(context)) {
            listener.initFail(new Result(ERROR_CODE_NOT_SUPPORT, "security component not installed"));
            return;
        }
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // service is stored before the receiver is registered and before initSuccess, so a
                // listener may start querying inside initSuccess.
                service = binder;
                listenForLockBroadcast();
                listener.initSuccess();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        // setPackage makes the intent explicit, which bindService requires on Android 5 and later.
        // Without it, the call throws instead of binding.
        Intent intent = new Intent(SERVICE_ACTION).setPackage(LatestApkApi.COMPONENT_PACKAGE);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // The connection is cleared so that release does not try to unbind a binding that
            // never happened.
            connection = null;
            listener.initFail(new Result(ERROR_CODE_BIND_SERVICE_FAIL, "security component service not bound"));
        }
    }

    private void listenForLockBroadcast() {
        lockReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // The forwarded broadcast uses the same action and carries this app's package, so
                // this receiver also gets it back. Only broadcasts with no package are forwarded,
                // which stops the loop.
                if (intent.getPackage() != null) {
                    return;
                }
                Intent forward = new Intent(ACTION_LOCK_STATUS).setPackage(ctx.getPackageName());
                // Missing extras are forwarded as false and 0.
                forward.putExtra(IS_LOCKED, intent.getBooleanExtra(IS_LOCKED, false));
                forward.putExtra(LOCK_REASON, intent.getIntExtra(LOCK_REASON, 0));
                ctx.sendBroadcast(forward);
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_LOCK_STATUS);
        // Android 13 introduced the export flags, and apps targeting a later SDK must pass one.
        // EXPORTED lets the component, which is another package, deliver the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(lockReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(lockReceiver, filter);
        }
    }

    private <T> T call(int code, Parcel data, Reader<T> reader) throws CallFailure {
        if (service == null) {
            throw new CallFailure(ERROR_CODE_NO_INITED, "not initialised");
        }
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking two-way call: the calling thread waits for the reply.
            service.transact(code, data, reply, 0);
            // An exception thrown in the service comes back as a RuntimeException, such as
            // SecurityException, and the catch below maps it to ERROR_CODE_UNKNOWN.
            reply.readException();
            return reader.read(reply);
        } catch (RemoteException e) {
            // A RemoteException means the binder is unusable, so it is dropped and later calls
            // report ERROR_CODE_NO_INITED.
            service = null;
            throw new CallFailure(ERROR_CODE_DISCONNECTED, e.toString());
        } catch (RuntimeException e) {
            throw new CallFailure(ERROR_CODE_UNKNOWN, e.getMessage());
        } finally {
            // Both parcels are recycled on every path, so the data parcel passed in is used up and
            // must not be reused.
            reply.recycle();
            data.recycle();
        }
    }

    private Parcel request() {
        Parcel data = Parcel.obtain();
        // Each request begins with the interface token, which the service side checks before it
        // reads any arguments.
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    @Override
    public void getStatus(IStatusListener listener) {
        try {
            int status = call(TRANSACTION_GET_STATUS, request(), Parcel::readInt);
            mainHandler.post(() -> listener.getStatusSuccess(status));
        } catch (CallFailure e) {
            mainHandler.post(() -> listener.getStatusFail(new Result(e.code, e.getMessage())));
        }
    }

    @Override
    public void getDeviceTag(IDeviceTagListener listener) {
        try {
            String tag = call(TRANSACTION_GET_DEVICE_TAG, request(), Parcel::readString);
            // A null or empty tag is reported as a failure with ERROR_CODE_NULL_DEVICETAG, not as
            // a success.
            if (tag == null || tag.isEmpty()) {
                mainHandler.post(() -> listener.getDeviceTagFail(new Result(ERROR_CODE_NULL_DEVICETAG, "no device tag")));
            } else {
                mainHandler.post(() -> listener.getDeviceTagSuccess(tag));
            }
        } catch (CallFailure e) {
            mainHandler.post(() -> listener.getDeviceTagFail(new Result(e.code, e.getMessage())));
        }
    }

    @Override
    public void getDeviceLockInfo(boolean isNeedServerSync, IDeviceLockInfoListener listener) {
        Parcel data = request();
        // The flag is written after the token as 1 or 0, in the order the service reads its
        // arguments.
        data.writeInt(isNeedServerSync ? 1 : 0);
        try {
            DeviceLockInfo info = call(TRANSACTION_GET_LOCK_INFO, data, DeviceLockInfo.CREATOR::createFromParcel);
            mainHandler.post(() -> listener.getDeviceLockInfoSuccess(info));
        } catch (CallFailure e) {
            mainHandler.post(() -> listener.getDeviceLockInfoFail(new Result(e.code, e.getMessage())));
        }
    }

    /** The component answers through the listener: success, or a failure code and message. */
    @Override
    public void syncServerData(ISyncDataListener listener) {
        Parcel data = request();
        // The component answers later through this binder, so success or failure arrives through
        // the stub and not through the reply.
        data.writeStrongBinder(new SyncDataListener.SyncDataListenerStub() {
            @Override
            public void syncDataSuccess() {
                mainHandler.post(listener::syncDataSuccess);
            }

            @Override
            public void onSyncResult(int errorCode, String msg) {
                mainHandler.post(() -> listener.syncDataFail(new Result(errorCode, msg)));
            }
        });
        try {
            // The reply carries no payload, so a CallFailure here only means the request itself
            // could not be delivered.
            call(TRANSACTION_SYNC_SERVER_DATA, data, reply -> null);
        } catch (CallFailure e) {
            mainHandler.post(() -> listener.syncDataFail(new Result(e.code, e.getMessage())));
        }
    }

    @Override
    public int getLockedReason() {
        try {
            return call(TRANSACTION_GET_LOCKED_REASON, request(), Parcel::readInt);
        } catch (CallFailure e) {
            // Every failure returns 0, which cannot be told apart from a reason that really is 0.
            return 0;
        }
    }

    @Override
    public String getVersion() {
        try {
            return call(TRANSACTION_GET_VERSION, request(), Parcel::readString);
        } catch (CallFailure e) {
            // null on any failure, including before initialisation.
            return null;
        }
    }

    @Override
    public boolean isSupportSecurityComNew(Context ctx) {
        try {
            // A NameNotFoundException from this lookup is the only case treated as not installed.
            ctx.getPackageManager().getPackageInfo(LatestApkApi.COMPONENT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the component update dialog, which checks, downloads and installs the latest one. */
    @Override
    public void updateManually(Context ctx, IUpdateListener updateListener) {
        // Stays 0 when the component is not installed, and the dialog is given that 0.
        long versionCode = 0;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(LatestApkApi.COMPONENT_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.info("component not installed, offering a fresh install");
        }
        UpdateDialog.getInstance(ctx, versionCode).show();
    }

    @Override
    public String getFileMD5(File file) {
        return Md5Utils.getFileMd5(file);
    }

    @Override
    public void release() {
        // A null context means initEasily never ran, so there is nothing to undo.
        if (context != null) {
            if (lockReceiver != null) {
                context.unregisterReceiver(lockReceiver);
                // Clearing the field makes a second release a no-op, because unregistering a
                // receiver twice throws IllegalArgumentException.
                lockReceiver = null;
            }
            if (connection != null) {
                // Unbinding a connection that is no longer bound throws as well, so connection is
                // cleared too.
                context.unbindService(connection);
                connection = null;
            }
        }
        service = null;
    }
}
