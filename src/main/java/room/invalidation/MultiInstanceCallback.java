/*
 * Binder interface that receives the names of invalidated database tables.
 */
package room.invalidation;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceCallback extends IInterface {
    void notifyInvalidated(String[] tables) throws RemoteException;
}
