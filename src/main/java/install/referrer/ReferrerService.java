/*
 * Declares a binder interface that asks a remote service for install referrer data, along with a
 * client-side proxy that marshals each call. The proxy writes an interface token, a presence
 * marker and the request bundle into a parcel. It sends transaction code 1 through the wrapped
 * binder, rethrows any exception the remote side reported, and reads an optional bundle back from
 * the reply.
 */
package install.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.BaseStub;
import binder.ParcelHelper;

/**
 * Binder interface of the install referrer service.
 */
public interface ReferrerService extends IInterface {

    /**
     * Returns a bundle with install referrer information for the given request bundle.
     */
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class Stub extends BaseStub implements ReferrerService {

        /**
         * Passed as the transact flags; zero means an ordinary two-way call that waits for the
         * reply.
         */
        public static final int DEFAULT_TRANSACTION = 0;

        /**
         * A {@link ReferrerService} that uses a given {@link IBinder} to query the service.
         */
        public static final class Proxy extends BaseProxy implements ReferrerService {

            /**
             * Constructs a {@link ReferrerService.Stub.Proxy}.
             */
            public Proxy(IBinder binder) {
                super(binder);
            }

            /**
             * See {@link ReferrerService#getInstallReferrer}.
             */
            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                int helperFlags = ParcelHelper.flags;
                // Writes 1 as a non-null marker ahead of the bundle, matching the 0-or-bundle
                // layout read back from the reply.
                data.writeInt(1);
                bundle.writeToParcel(data, 0);

                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(1, data, reply, DEFAULT_TRANSACTION);
                    // Throws any exception the remote side wrote into the reply before the result
                    // is read.
                    reply.readException();
                } catch (RuntimeException | RemoteException exception) {
                    // The reply is recycled here only on failure; on success it is still needed
                    // for reading the result and is recycled afterwards.
                    reply.recycle();
                    throw exception;
                } finally {
                    // The request parcel is recycled on every path, whether the transaction
                    // succeeded or threw.
                    data.recycle();
                }

                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // A leading 0 in the reply means the service returned no bundle, giving null; any
                // other value means a bundle follows.
                Bundle result = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
                reply.recycle();
                return result;
            }
        }
    }
}
