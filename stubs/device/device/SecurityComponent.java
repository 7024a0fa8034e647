// Stand-in for the device-lock security component, a program on the device that can't be had
// here: the Binder service the SDK binds (package com.gardevex.securitycom), answering its calls
// from this component's lock state, and the lock broadcast it sends. install() puts it on the
// Robolectric device.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SecurityComponent extends Binder {

    public static final String PACKAGE = "com.gardevex.securitycom";
    public static final String ACTION = "com.gardevex.securitycom.action.SECURITY_SERVICE";
    private static final String DESCRIPTOR = "com.gardevex.securitycom.ISecurityComService";
    private static final String LISTENER = "com.gardevex.securitycom.ISyncDataListener";

    public volatile int status = 1;
    public volatile String deviceTag;
    public volatile long expireTime;
    public volatile long availableTime;
    public volatile int lockedReason;
    public volatile int syncError;

    public SecurityComponent(String deviceTag) {
        this.deviceTag = deviceTag;
        this.expireTime = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        this.availableTime = 3L * 24 * 3600 * 1000;
    }

    /** Installs the component's package and its service on the Robolectric device. */
    public SecurityComponent install(Application app, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.setLongVersionCode(versionCode);
        info.versionName = String.valueOf(versionCode);
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage(PACKAGE), new ComponentName(PACKAGE, PACKAGE + ".SecurityService"), this);
        return this;
    }

    /** Locks or unlocks the device and tells every app, as the component does. */
    public void lock(Application app, boolean locked, int reason) {
        status = locked ? status | 8 : status & ~8;
        lockedReason = locked ? reason : 0;
        app.sendBroadcast(new Intent("com.securitycom.action.LOCK_STATUS_CHANGE")
                .putExtra("is_locked", locked).putExtra("locked_type", lockedReason));
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        switch (code) {
            case 1:
                reply.writeInt(status);
                return true;
            case 2:
                reply.writeString(deviceTag);
                return true;
            case 3:
                data.readInt();
                reply.writeLong(expireTime);
                reply.writeLong(availableTime);
                return true;
            case 4:
                reply.writeInt(lockedReason);
                return true;
            case 5:
                answerSync(data.readStrongBinder());
                return true;
            case 6:
                reply.writeString("2.0");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    private void answerSync(IBinder listener) throws RemoteException {
        Parcel call = Parcel.obtain();
        Parcel answer = Parcel.obtain();
        try {
            call.writeInterfaceToken(LISTENER);
            if (syncError == 0) {
                listener.transact(1, call, answer, 0);
            } else {
                call.writeInt(syncError);
                call.writeString("sync failed");
                listener.transact(2, call, answer, 0);
            }
        } finally {
            call.recycle();
            answer.recycle();
        }
    }
}
