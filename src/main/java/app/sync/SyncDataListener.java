/*
 * A Binder interface carries sync results, and a local object extends the Stub to receive them
 * from another process. onTransact checks the interface token and then maps code 1 to
 * syncDataSuccess and code 2 to onSyncResult, reading an int and then a string in that order. The
 * sender must use the same codes and order. Any other code goes to Binder's default handling.
 */
package app.sync;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SyncDataListener extends IInterface {

    /**
     * 数据同步成功
     */
    void syncDataSuccess() throws RemoteException;

    void onSyncResult(int errorCode,String msg) throws RemoteException;

    abstract  class SyncDataListenerStub extends Binder implements SyncDataListener{

        private static final String DESCRIPTOR = "com.gardevex.securitycom.ISyncDataListener";

        public SyncDataListenerStub(){
            // Lets queryLocalInterface with this descriptor return this object directly when
            // caller and stub share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    this.syncDataSuccess();
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    String _arg1;
                    _arg1 = data.readString();
                    this.onSyncResult(_arg0,_arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
