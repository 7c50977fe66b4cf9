/*
 * Turns user drags on the bottom bar's SeekBar into player calls. Progress is read as a percentage
 * of bottomBar.duration. Each callback reaches the VideoControlsController by casting the bar's
 * listener to VideoControlsController.BottomBarListener. A drag's start cancels the pending
 * auto-hide and sets the bar muted by dragging. Each user change moves the cover view's position
 * and reports onProgressTuning. The drag's end reschedules the hide, finishes the cover's seek and
 * clears the muted flag. When the bar has no listener, every callback does nothing.
 */
package com.welvelix.thvideoplayer.activity;

import android.widget.SeekBar;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoBottomBarView bottomBar;

    public SeekBarListener(VideoBottomBarView bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code rather than by the user is ignored, so playback updates to the bar
        // are not sent back as seeks.
        if (!fromUser) {
            return;
        }
        var listener = bottomBar.listener;
        if (listener != null) {
            long duration = bottomBar.duration;
            // Progress is a percentage of the duration: progress 25 with duration 200000 gives
            // 0.01 * 25 * 200000 = 50000, and the int cast drops any fraction.
            int seekPosition = (int) (0.01 * progress * duration);
            var controlListener = (VideoControlsController.BottomBarListener)listener;
            VideoControlsController controller = controlListener.controller;
            VideoCoverView coverView = controller.coverView;
            long position = seekPosition;
            // clamp the seek position to [0, duration]
            long clampedPosition = 0L;
            // A negative position becomes 0.
            if (position >= 0L) {
                clampedPosition = position;
            }
            long coverDuration = coverView.duration;
            // The position is capped at the cover's own duration: 50000 against a coverDuration of
            // 40000 is stored as 40000.
            coverView.position = clampedPosition > coverDuration ? coverDuration : clampedPosition;
            coverView.updatePosition(true);

            PlayerContract.StateCallback callback = controller.playerCallback;
            if (callback != null) {
                // The callback receives the unclamped position, not the value stored on the cover
                // view.
                callback.onProgressTuning(position);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        var listener = bottomBar.listener;
        if (listener != null) {
            long duration = bottomBar.duration;
            int seekPosition = (int) (0.01 * seekBar.getProgress() * duration);
            var controlListener = (VideoControlsController.BottomBarListener)listener;
            VideoControlsController controller = controlListener.controller;
            // The controls stay up for the whole drag; onStopTrackingTouch starts the hide timer
            // again.
            controller.cancelHideControls();

            PlayerContract.StateCallback callback = controller.playerCallback;
            if (callback != null) {
                callback.onProgressTuningStart(seekPosition);
            }
            controller.bottomBar.setIsMutedByDragging(true);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        var listener = bottomBar.listener;
        if (listener != null) {
            long duration = bottomBar.duration;
            int seekPosition = (int) (0.01 * seekBar.getProgress() * duration);
            var controlListener = (VideoControlsController.BottomBarListener)listener;
            VideoControlsController controller = controlListener.controller;
            // The hide timer starts only if scheduleHideControls' conditions hold: local source,
            // playing, auto-hide not suppressed.
            controller.scheduleHideControls();
            VideoCoverView coverView = controller.coverView;
            coverView.finishSeek();
            PlayerContract.StateCallback callback = controller.playerCallback;
            if (callback != null) {
                callback.onProgressTuningStop(seekPosition);
            }
            controller.bottomBar.setIsMutedByDragging(false);
        }
    }
}
