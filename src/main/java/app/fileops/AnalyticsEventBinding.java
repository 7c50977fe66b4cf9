/*
 * Holds two objects whose meaning depends on the interface in use. As a permission callback they
 * are a Runnable and an ActionRunnable. As a ListenerSet event they are an analytics EventTime and
 * Tracks, passed with the listener to DefaultAnalyticsCollector.o.
 */
package app.fileops;


import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.permission.PermissionRequester;
import app.player.ui.ActionRunnable;

public final class AnalyticsEventBinding implements PermissionRequester.PermissionResultCallback, ListenerSet.Event {

    public final Object eventTime;

    public final Object tracks;

    public AnalyticsEventBinding(Object obj, Object obj2) {
        this.eventTime = obj;
        this.tracks = obj2;
    }

    /**
     * Runs eventTime as a Runnable when granted, and otherwise runs tracks as an ActionRunnable.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        Runnable onGranted = (Runnable) this.eventTime;
        ActionRunnable onDenied = (ActionRunnable) this.tracks;
        if (granted) {
            onGranted.run();
        } else {
            onDenied.run();
        }
    }

    @Override
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.o((AnalyticsListener.EventTime) this.eventTime, (Tracks) this.tracks, (AnalyticsListener) listener);
    }
}
