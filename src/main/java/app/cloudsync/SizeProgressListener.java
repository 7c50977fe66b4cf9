/*
 * Pairs one object with one int and reads them differently in each method. They act as a
 * FileSizeTask and item count for size progress, or as a String and int for a lazy value. For
 * listener events they act as a player object and index. Each method casts `object` to its own
 * type, so the constructor used must match the method that is later called.
 */
package app.cloudsync;

import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

public final class SizeProgressListener implements LazyValue, ListenerSet.Event {
    public final Object object;
    public final int i;

    public SizeProgressListener(int i, String str) {
        this.i = i;
        this.object = str;
    }

    public void onSizeProgress(Long l) {
        // Forwards the running byte total with the stored item count to the task's progress
        // update.
        FileSizeTask.publishSizeProgress((FileSizeTask) object, i, l);
    }

    @Override
    public Object get() {
        return VisibilityTrackerImpl.a(i, (String) object);
    }

    public SizeProgressListener(Object object, int i) {
        this.i = i;
        this.object = object;
    }

    @Override
    public void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.s_2.b((io.bidmachine.media3.exoplayer.z_2) object, i, (Player.Listener) obj);
    }}
