package io.bidmachine.media3.exoplayer.analytics;

import androidx.activity.result.ActivityResultCallback;

import activity.BaseThinkActivity;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Holder of the program's own code, built as {@code new d_2(target, n)}: it switches on n.
 * Case 9: the result of BaseThinkActivity's permission launcher, handed to its resultCallback.
 * Case 6: the event uploader's clean-up of the event store, run inside its guard
 * (bookmark.tasks.BackgroundDispatchRunnable).
 */
public final class d_2 implements ActivityResultCallback<Boolean>, SynchronizationGuard.CriticalSection<Object> {
    public final int a;
    public final Object b;

    public d_2(Object target, int n) {
        this.b = target;
        this.a = n;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        switch (this.a) {
            case 9: {
                BaseThinkActivity activity = (BaseThinkActivity) this.b;
                // Set by the caller that launched the request; with none, the result is dropped.
                if (activity.resultCallback != null) {
                    activity.resultCallback.accept(granted);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final Object execute() {
        switch (this.a) {
            case 6:
                return Integer.valueOf(((EventStore) this.b).cleanUp());
            default:
                return null;
        }
    }
}
