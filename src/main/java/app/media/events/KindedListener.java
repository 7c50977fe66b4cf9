/*
 * Implements four callback interfaces on one object, with kind choosing what invoke does. Kind 0
 * casts the user to AnalyticsListener and calls nothing on it; any other kind passes the user, as
 * a Player.Listener, to l0_2.x. onClick only writes a debug log line, and release does nothing.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import android.view.View;

import app.history.HistoryFragment;

import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import listeners.ListenerList;

public final class KindedListener
        implements
        ListenerList.Event,
        ListenerSet.Event,
        com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference,
        TitleBar.ButtonClickListener {
    public final int kind;

    public KindedListener(int kind) {
        this.kind = kind;
    }

    /**
     * Always sets kind 0, so invoke takes the AnalyticsListener branch; neither argument is
     * stored.
     */
    public KindedListener(AnalyticsListener.EventTime eventTime, Player.Commands commands) {
        this.kind = 0;
    }

    @Override
    public void onClick(View view) {
        HistoryFragment.logger.debug("download csv");
    }

    @Override
    public void invoke(Object user) {
        switch (kind) {
            case 0:
                AnalyticsListener listener = (AnalyticsListener) user;

                break;
            default:
                io.bidmachine.media3.exoplayer.l0_2.x(
                        (Player.Listener) user
                );
        }
    }

    @Override
    public void release() {

    }
}
