/*
 * Adapter over one untyped target serving three callbacks: a boolean forwarded to a local-video
 * result, a lazy lookup keyed by a string, and a task-completion hook that cancels a scheduled
 * future.
 */
package io.bidmachine;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import consumer.BooleanConsumer;

import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.ScheduledFuture;

import app.video.LocalVideoCallback;

public final class FileBrowserFragment implements LazyValue, BooleanConsumer, OnCompleteListener {
    public final Object target;

    public FileBrowserFragment(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        ((LocalVideoCallback) this.target).onResult((Boolean) value);
    }

    @Override
    public Object get() {
        return m1_2.c((String) this.target);
    }

    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }
}
