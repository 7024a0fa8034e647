/*
 * Reads the advertising id and the limit-ad-tracking flag from the Google Play services identifier
 * service over a raw Binder. getAdvertisingIdInfo checks that the Play Store package is installed,
 * binds to the service, and waits on a BinderConnection for the IBinder. It then wraps that binder
 * in AdvertisingIdProxy to make two transactions and unbinds afterwards. BinderConnection passes
 * the binder from the connection callback to the waiting caller through a one-slot queue.
 */
package app.advertising;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdClient {
  public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) throws Exception {
    // Service connection callbacks arrive on the main thread, so waiting for the binder here would
    // block forever.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("Cannot be called from the main thread");
    }
    // The result is unused; the call throws NameNotFoundException when the Play Store is absent,
    // failing before any bind.
    context.getPackageManager().getPackageInfo("com.android.vending", 0);
    BinderConnection binderConnection = new BinderConnection();
    Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
    intent.setPackage("com.google.android.gms");
    if (!context.bindService(intent, binderConnection, Context.BIND_AUTO_CREATE)) {
      context.unbindService(binderConnection);
      throw new IOException("Google Play connection failed");
    }
    try {
      // Blocks with no timeout until onServiceConnected supplies the binder.
      AdvertisingIdProxy advertisingIdProxy = new AdvertisingIdProxy(binderConnection.takeBinder());
      return new AdvertisingIdInfo(advertisingIdProxy.getId(), advertisingIdProxy.isLimitAdTrackingEnabled(true));
    } finally {
      // Runs whether the transactions succeed or throw, so the binding is released on every path.
      context.unbindService(binderConnection);
    }
  }

  public static final class AdvertisingIdInfo {
    public final String advertisingId;
    public final boolean limitAdTracking;

    public AdvertisingIdInfo(String advertisingId, boolean limitAdTracking) {
      this.advertisingId = advertisingId;
      this.limitAdTracking = limitAdTracking;
    }

    public String getAdvertisingId() {
      return advertisingId;
    }
  }

  public static final class AdvertisingIdProxy implements IInterface {
    public IBinder binder;

    public AdvertisingIdProxy(IBinder binder) {
      this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
      return this.binder;
    }

    /**
     * Sends transaction code 1 with only the interface token; readException rethrows any exception
     * the service reported before the string is read.
     */
    public String getId() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        this.binder.transact(1, data, reply, 0);
        reply.readException();
        return reply.readString();
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    /**
     * Sends transaction code 2 with the flag written as 1 or 0.
     */
    public boolean isLimitAdTrackingEnabled(boolean flag) throws RemoteException {
      // Stays true unless the reply int is exactly 0, so a reply of 1 or 5 both give true.
      boolean limited = true;
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        data.writeInt(flag ? 1 : 0);
        this.binder.transact(2, data, reply, 0);
        reply.readException();
        if (reply.readInt() == 0) {
          limited = false;
        }
        return limited;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }
  }

  public static final class BinderConnection
    implements ServiceConnection {
    /**
     * Capacity 1 holds at most one binder between the callback and takeBinder.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public boolean bound = false;

    public BinderConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      try {
        // put blocks on a full queue, so a second connection callback skips adding instead of
        // blocking.
        if (binderQueue.size() == 0) {
          binderQueue.put(service);
        }
      } catch (Exception e) {
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      try {
        binderQueue.clear();
      } catch (Exception e) {
      }
    }

    public IBinder takeBinder() throws InterruptedException {
      if (this.bound) {
        throw new IllegalStateException();
      } else {
        // Set before take, so each connection yields one binder; any second call throws even if
        // the first take was interrupted.
        this.bound = true;
        return this.binderQueue.take();
      }
    }
  }
}
