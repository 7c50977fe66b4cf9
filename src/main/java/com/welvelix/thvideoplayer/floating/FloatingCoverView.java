/*
 * Turns touches on the floating window's cover into drags and taps. A move of more than 2 px from
 * the touch-down point ends tap tracking. From then on, each movement delta goes to the window's
 * moveWindow callback, reached through the listener's controller, host player and delegate. A
 * first tap posts a runnable for 500 ms later and records its time. A second tap while that time
 * is still set cancels the runnable and toggles pause and resume on the host player. The fields
 * tracking, lastRawX, lastRawY and lastTapTime carry this state between events.
 */
package com.welvelix.thvideoplayer.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ironsource.ci_2;

import app.lifecycle2.Logger2;

import app.video.BasePlaybackListener;
import app.player.PlayState;

public class FloatingCoverView extends LinearLayout {
    static {
        String tag = Logger2.DEFAULT_TAG;
    }

    /**
     * Holds the runnable posted by a first tap; a second tap removes it.
     */
    public final Handler handler = new Handler();
    public final Context context;
    public interface CoverActionListener {}
    /**
     * onTouchEvent casts this listener to CoverListenerAdapter, so whatever is set here must be
     * one; null turns off both window moves and the play toggle.
     */
    public CoverActionListener actionListener;
    public FloatingCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * True from touch-down until the first move beyond 2 px; only while it is true does a release
     * count as a tap.
     */
    public boolean tracking;
    /**
     * Raw screen coordinates, which stay stable while the window moves under the finger, unlike
     * view-relative ones.
     */
    public int lastRawX;
    public int lastRawY;
    /**
     * Time of a first tap awaiting a second, from elapsedRealtime; 0 means no tap is pending.
     */
    public long lastTapTime;

    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // getAction() keeps pointer index bits, so secondary-pointer events match no case and fall
        // to default.
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                tracking = true;
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                return true;

            case MotionEvent.ACTION_MOVE:
                final int curRawX = (int) event.getRawX();
                final int curRawY = (int) event.getRawY();
                // Example: down at (100, 200); a move to (101, 201) gives deltas of 1 and 1, so
                // nothing happens and the reference stays; a later move to (104, 201) gives 4 and
                // 1, ending the tap and moving the window by (4, 1).
                final int deltaX = curRawX - lastRawX;
                final int deltaY = curRawY - lastRawY;

                // Moves of 2 px or less on both axes from the reference point still count as a tap.
                // A larger move cancels the tap; once dragging, the window follows every change.
                if (!tracking || Math.abs(deltaX) > 2 || Math.abs(deltaY) > 2) {
                    tracking = false;
                    lastRawX = curRawX;
                    lastRawY = curRawY;
                    final CoverActionListener listener = actionListener;
                    if (listener != null) {
                        // The delegate is cast to FloatingActionCallback; a missing listener, host
                        // or delegate skips the move, though the reference point has already
                        // advanced.
                        final FloatingVideoPlayer.Host host = ((CoverListenerAdapter) listener).controls.host;
                        if (host != null) {
                            final BasePlaybackListener delegate = host.outer.videoPlayerDelegate;
                            if (delegate != null) {
                                ((FloatingActionListener.FloatingActionCallback) delegate).moveWindow(deltaX, deltaY);
                            }
                        }
                    }
                }

                // The reference point advances only when the window moves, so small moves add up
                // until they pass the tap threshold.
                return true;

            case MotionEvent.ACTION_UP:

                if (tracking) {
                    // Only a nonzero value is tested, not its age, so a second tap counts whenever
                    // an earlier tap has left lastTapTime set.
                    if (lastTapTime > 0L) {
                        final CoverActionListener listener = actionListener;
                        if (listener != null) {

                            final FloatingVideoPlayer.Host host = ((CoverListenerAdapter) listener).controls.host;
                            if (host != null) {
                                final FloatingVideoPlayer owner = host.outer;
                                // Any state other than Pause counts as playing and is paused; from
                                // Pause it resumes.
                                if (owner.playState != PlayState.Pause) {
                                    owner.pause(true, false);
                                } else {
                                    owner.resume(true, false);
                                }
                            }
                        }

                        // Cancels the runnable the first tap posted; zeroing lastTapTime makes a
                        // third tap start a new pair.
                        handler.removeCallbacksAndMessages(null);
                        lastTapTime = 0L;
                        return true;

                    } else {

                        // First tap of a possible pair: queue the runnable for 500 ms later and
                        // record the time so the next tap is taken as the second.
                        handler.postDelayed(new ci_2(this, 2), 500L);
                        lastTapTime = SystemClock.elapsedRealtime();
                        return true;
                    }
                }
                // A release after a drag is consumed with no tap action; tracking resets only on
                // the next touch-down.
                return true;

            default:
                // Other actions, such as cancel, are consumed without changing the tap or drag
                // state.
                return true;
        }
    }

    public void setActionListener(CoverActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
