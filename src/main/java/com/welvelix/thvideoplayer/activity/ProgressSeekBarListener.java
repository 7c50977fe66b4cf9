/*
 * Converts seek bar progress into a media position for the fullscreen controller. Drags move the
 * cover preview and notify the player listener, a touch start cancels the auto-hide, and a touch
 * stop reschedules it.
 */
package com.welvelix.thvideoplayer.activity;

import android.widget.SeekBar;

/**
 * Relays seek bar drags to the cover preview and the player listener. bottomBar.listener
 * must be a VideoPlayerBottomBarListener, or the casts below throw.
 */
public final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoBottomBarView bottomBar;

    public ProgressSeekBarListener(VideoBottomBarView bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (bottomBar.listener != null) {
                // Progress is read as a percentage of bottomBar.duration and cut to int: progress
                // 25 of a 200000 duration gives 50000.
                int position = (int)((progress*0.01)* bottomBar.duration);
                FullScreenVideoWidgetController controller = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener)bottomBar.listener).controller;

                // 将预览位置限制在 0 与时长之间
                VideoCoverView coverView = controller.coverView;
                long seekPosition = position;
                long clampedPosition = 0L;
                // Negative values clamp to 0 and values above coverView.duration clamp down to it;
                // the player listener still receives the unclamped position.
                if (seekPosition >= 0L) {
                    clampedPosition = seekPosition;
                }
                long duration = coverView.duration;
                coverView.position = clampedPosition > duration ? duration : clampedPosition;
                coverView.updatePosition(true);
                if(controller.playerListener!=null)
                controller.playerListener.onSeeking(seekPosition);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (bottomBar.listener != null) {
            int position = (int)((seekBar.getProgress()*0.01)* bottomBar.duration);
            FullScreenVideoWidgetController controller = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener)bottomBar.listener).controller;
            // Keeps the controls on screen for the whole drag; onStopTrackingTouch reschedules the
            // hide.
            controller.cancelPendingHide();
            if(controller.playerListener!=null)
            controller.playerListener.onSeekStart(position);
            // Set here and cleared in onStopTrackingTouch, bracketing the drag.
            controller.bottomBar.setIsMutedByDragging(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (bottomBar.listener != null) {
            int position = (int)((seekBar.getProgress()*0.01)* bottomBar.duration);
            FullScreenVideoWidgetController controller = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener)bottomBar.listener).controller;
            controller.scheduleAutoHide();
            // The cover finishes its seek before the player listener is told where the drag
            // stopped.
            controller.coverView.finishSeek();
            if(controller.playerListener!=null)
            controller.playerListener.onSeekStop(position);
            controller.bottomBar.setIsMutedByDragging(false);
        }
    }
}
