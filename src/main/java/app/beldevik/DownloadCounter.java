/*
 * Wraps one untyped object that each method casts to the kind it needs: a CopyOnWriteArrayList of
 * Ke.c_2 for the two count methods, s.a_2 for apply, and od.a_2 for get. Calling a method whose
 * cast does not match the stored object throws ClassCastException. The count methods differ only
 * in which values of the item field g they accept.
 */
package app.beldevik;

import android.util.Log;

import uc.l_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadCounter implements F.a_2, javax.inject.Provider {

    public static volatile DownloadCounter instance;

    // Holds the download queue, the mapping function or the module, depending on the use
    public Object queue;

    public DownloadCounter(Object queue) {
        this.queue = queue;
    }

    public int countDownloading() {
        int count = 0;
        CopyOnWriteArrayList downloadTaskQueue = (CopyOnWriteArrayList) queue;
        try {
            // The loop reads size on every pass. A concurrent removal can therefore make get throw
            // IndexOutOfBoundsException, and the catch below turns that into a partial count.
            for (int index = 0; index < downloadTaskQueue.size(); index++) {
                Ke.c_2 taskItem = (Ke.c_2) downloadTaskQueue.get(index);
                boolean matches = false;
                // Null entries are skipped, and only g equal to 2 or 3 is counted here.
                if (taskItem != null && (taskItem.g == 2 || taskItem.g == 3)) {
                    matches = true;
                }

                if (matches) {
                    count++;
                }
            }
        } catch (Exception e) {
            // On any failure inside the loop the count reached so far is returned. If queue is
            // null, the size call fails here and 0 is returned.
            Log.w("VideoDownloadQueue", "DownloadQueue getDownloadingCount failed.");
        }

        return count;
    }

    @Override
    public l_2 apply(Object input) {
        return F.e_2.d(((s.a_2) queue).apply_2(input));
    }

    @Override
    public Object get() {
        Object obj = queue;
        cd.b_2<na.i_2> provider = ((od.a_2) obj).d;
        A9.b_2.i(provider);
        return provider;
    }

    public int countPending() {
        int count = 0;
        CopyOnWriteArrayList downloadTaskQueue = (CopyOnWriteArrayList) queue;
        try {
            for (int index = 0; index < downloadTaskQueue.size(); index++) {
                Ke.c_2 taskItem = (Ke.c_2) downloadTaskQueue.get(index);
                boolean matches = false;
                // This method counts entries whose g is -1 or 1.
                if (taskItem != null && (taskItem.g == -1 || taskItem.g == 1)) {
                    matches = true;
                }

                if (matches) {
                    count++;
                }
            }
        } catch (Exception e) {
            Log.w("VideoDownloadQueue", "DownloadQueue getDownloadingCount failed.");
        }

        return count;
    }

    /**
     * This leaves queue null. The count methods then log and return 0, while apply and get throw
     * NullPointerException.
     */
    public DownloadCounter() {
    }

}
