/*
 * Sends table invalidation notices to another process over a binder. notifyInvalidated writes the
 * Room callback interface token and the table names, then sends them as transaction code 1.
 */
package room.invalidation;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationProxy implements MultiInstanceCallback {
    /**
     * Must be set before asBinder or notifyInvalidated is used, since both read it directly.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void notifyInvalidated(String[] tables) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
            data.writeStringArray(tables);
            // One-way transaction: no reply parcel is expected.
            this.binder.transact(1, data, null, 1);
        } finally {
            // The parcel is recycled even when transact throws.
            data.recycle();
        }
    }
}
