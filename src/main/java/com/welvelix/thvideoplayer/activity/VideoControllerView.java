package com.welvelix.thvideoplayer.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The controls over a player that a bottom bar belongs to, as app.dispatch4.TaskRunnable7's close
 * step names it: the callback of its player's owner, and the step that dismisses it. Nothing creates
 * one yet.
 */
public class VideoControllerView extends FrameLayout {
    @Nullable
    public BasePlayerView.Callback callback;

    public VideoControllerView(Context context) {
        super(context);
    }

    /** Hides the controls. */
    public void dismiss() {
        setVisibility(View.GONE);
    }

    /** The listener that the controls set on their bottom bar. */
    public static final class BottomBarListener implements VideoBottomBarView.BottomBarListener {
        public final VideoControllerView this$0;

        public BottomBarListener(VideoControllerView view) {
            this.this$0 = view;
        }
    }
}
