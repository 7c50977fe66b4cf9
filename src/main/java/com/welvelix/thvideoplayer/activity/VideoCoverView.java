package com.welvelix.thvideoplayer.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;

import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;
import app.fetcher.VideoViewFetcher;

/**
 * The layer over the video: it holds the centre controls and the overlay, and turns gestures into
 * player actions. A tap shows or hides the controls; a horizontal drag seeks (the preview shows
 * the position while dragging and the action listener hears each new position); a long press
 * plays fast until the finger is lifted, when a speed of 0 tells the owner to go back to the
 * selected speed.
 */
public class VideoCoverView extends FrameLayout {
    public static final Logger2 LOG = new Logger2("VideoCoverView");
    /** The speed played while the cover is long pressed. */
    public static final float LONG_PRESS_SPEED = 2.0f;

    /** Marker for the owner of the cover; the holders that handle its events cast it to the owner's class. */
    public interface Listener {
    }

    public interface ActionListener {
        void onSpeedSelected(float speed);

        void onSeekTo(long position);
    }

    @Nullable
    public Listener listener;
    @Nullable
    public ActionListener actionListener;
    /** The presenter's video view source, set by VideoViewFragment. */
    @Nullable
    public VideoViewFetcher videoViewFetcher;

    public final View controlsView;
    public final View centerControlView;
    public final View overlayView;
    public final ViewGroup topViewContainer;
    public final TextView seekPreviewText;

    public long duration;
    public long position;
    public boolean controlsShown;
    public boolean gestureEnabled = true;
    public boolean seekGestureEnabled = true;
    public boolean controlEnabled;
    public boolean isLocalSource;
    public boolean isInRemoteMode;
    public float offsetX;
    public float offsetY;
    public boolean mSetPivot;

    /** The side of an ongoing multi-tap seek; the holder app.dispatch4.ActionTask ends it. */
    public enum MultiTapType { Left, Right }

    /** Null while no multi-tap is going on. */
    @Nullable
    public MultiTapType onGoingMultiTapType;
    public long multiTapStartTime;
    public int multiTapCount;
    /** The indicators of a multi-tap seek backward and forward; shown only during one. */
    public View rewindIndicator;
    public View forwardIndicator;

    private boolean isSeeking;
    private boolean isLongPressed;
    private long seekStartPosition;
    private final GestureDetector gestureDetector;

    public VideoCoverView(Context context) {
        this(context, null);
    }

    public VideoCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.th_view_video_cover, this);
        controlsView = findViewById(R.id.ll_cover_local_controls);
        centerControlView = findViewById(R.id.ll_cover_center_controls);
        overlayView = findViewById(R.id.view_cover_overlay);
        topViewContainer = findViewById(R.id.fl_cover_top_container);
        seekPreviewText = findViewById(R.id.tv_cover_seek_preview);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return gestureEnabled;
            }

            @Override
            public boolean onScroll(@Nullable MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null || !gestureEnabled || !seekGestureEnabled || duration <= 0 || getWidth() == 0) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (!isSeeking) {
                    if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
                        return false;
                    }
                    isSeeking = true;
                    seekStartPosition = position;
                }
                long target = seekStartPosition + (long) (dx / getWidth() * duration);
                position = Math.max(0L, Math.min(duration, target));
                updatePosition(true);
                if (actionListener != null) {
                    actionListener.onSeekTo(position);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap shows the controls when they are hidden and hides them when they show.
                if (listener == null) {
                    return false;
                }
                FullScreenVideoWidgetController controller = ((FullScreenVideoWidgetController.CoverListener) listener).outer;
                if (controller.controlsVisible) {
                    controller.hideControls(true);
                } else {
                    controller.showControls(true);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureEnabled && !isInRemoteMode && actionListener != null) {
                    isLongPressed = true;
                    actionListener.onSpeedSelected(LONG_PRESS_SPEED);
                }
            }
        });
    }

    public final void setVideoViewFetcher(@Nullable VideoViewFetcher videoViewFetcher) {
        this.videoViewFetcher = videoViewFetcher;
    }

    public final void setActionListener(@Nullable ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final ViewGroup getTopViewContainer() {
        return topViewContainer;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setMSetPivot(boolean setPivot) {
        this.mSetPivot = setPivot;
    }

    /** In remote (cast) mode the cover shows no local controls. */
    public final void setIsInRemoteMode(boolean remote) {
        this.isInRemoteMode = remote;
        controlsView.setVisibility(remote ? View.GONE : View.VISIBLE);
    }

    /** Shows (or only refreshes) the position preview of a seek. */
    public final void updatePosition(boolean show) {
        seekPreviewText.setText(formatTime(position) + " / " + formatTime(duration));
        if (show) {
            seekPreviewText.setVisibility(View.VISIBLE);
        }
    }

    /** Ends a seek: the preview goes away. */
    public final void finishSeek() {
        isSeeking = false;
        seekPreviewText.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (isSeeking) {
                finishSeek();
            }
            if (isLongPressed) {
                isLongPressed = false;
                if (actionListener != null) {
                    actionListener.onSpeedSelected(0.0f);
                }
            }
        }
        return handled || super.onTouchEvent(event);
    }

    private static String formatTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        long hours = seconds / 3600L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60L) % 60L, seconds % 60L);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }
}
