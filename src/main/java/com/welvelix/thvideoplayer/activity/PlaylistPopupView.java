/*
 * Shows the current playlist as an overlay panel on the activity's content view. showPlaylist
 * sizes and places the panel for the screen orientation and builds a PlaylistAdapter over the
 * MediaCursor. It then attaches the view, animates it in and syncs the repeat icon and the index
 * labels. setCurrentIndex moves the highlight and updates those labels. dismiss animates the panel
 * out, detaches it and has the controller show its controls. The views and popupContext are not
 * assigned here and must be set before showPlaylist.
 */
package com.welvelix.thvideoplayer.activity;

import app.callback2.ForwardingCallback;
import app.lifecycle2.Logger2;
import app.video.MediaCursor;
import app.video.RepeatMode;
import app.util.DensityUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvelix.thvideoplayer.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 视频播放列表 View
 */
public class PlaylistPopupView extends FrameLayout {
    public interface PlaylistCallback {

    }

    public static final Logger2 LOG = new Logger2("PlaylistPopupView");

    /**
     * Part of the popup that the show and dismiss animations run on.
     */
    public View contentView;

    /**
     * Must be a PlaylistListenerAdapter; dismiss casts it to reach the controller.
     */
    public PlaylistCallback callback;
    public RecyclerView playlistView;
    public PlaylistAdapter playlistAdapter;
    public Context popupContext;

    /**
     * Panel whose layout params showPlaylist replaces for each orientation.
     */
    public View panelView;

    public TextView currentIndexText;

    public TextView totalCountText;

    /**
     * Zero-based index of the highlighted item; the label shows it plus one.
     */
    public int currentIndex;
    public ImageButton repeatButton;
    public RepeatMode repeatMode;


    public PlaylistPopupView(@NonNull Context context) {
        super(context);

    }


    public final void dismiss() {
        // Without a context the view cannot reach its Activity, so dismiss does nothing, and the
        // controller's reference stays in place.
        if (getContext() == null) {
            return;
        }
        Animation animation;
        int orientation = getContext().getResources().getConfiguration().orientation;
        // Portrait exits with the scale animation, landscape slides out to the right.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            animation = AnimationUtils.loadAnimation(popupContext, R.anim.popup_scale_in);
        } else {
            animation = AnimationUtils.loadAnimation(popupContext, R.anim.right_slide_out);
        }
        contentView.clearAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getContext() == null) {
                        return;
                    }
                    // Detaching happens only here, after the exit animation has played.
                    ViewGroup rootViewGroup = ((Activity) getContext()).getWindow().findViewById(android.R.id.content);
                    rootViewGroup.removeView(PlaylistPopupView.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // The controller's reference is cleared and its controls shown immediately, while the exit
        // animation may still be running.
        FullScreenVideoWidgetController controller = ((PlaylistListenerAdapter) callback).controller;
        controller.playlistPopupView = null;
        controller.showControls(true);
    }

    public final void updateRepeatIcon() {
        // RepeatList and RepeatSingle get their own icons; every other value, including null,
        // shows the no-repeat icon.
        if (repeatMode == RepeatMode.RepeatList) {
            repeatButton.setImageResource(R.drawable.ic_video_options_repeat_list);
        } else if (repeatMode == RepeatMode.RepeatSingle) {
            repeatButton.setImageResource(R.drawable.ic_video_options_repeat_item);
        } else {
            repeatButton.setImageResource(R.drawable.ic_video_options_repeat_none);
        }
    }

    public final void showPlaylist(MediaCursor mediaSource, int selectIndex, RepeatMode repeatMode) {
        ViewGroup rootViewGroup = ((Activity) getContext()).getWindow().findViewById(android.R.id.content);
        // Detaching first lets the popup be shown again while attached without adding it twice.
        rootViewGroup.removeView(this);
        int orientation = getContext().getResources().getConfiguration().orientation;
        RelativeLayout.LayoutParams layoutParams;
        // Portrait: full width, 400dp tall, pinned to the bottom. Landscape: 400dp wide, full
        // height, pinned to the end edge.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(400f));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(400f), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        panelView.setLayoutParams(layoutParams);

        // A new adapter is built on every show, starting with selectIndex highlighted.
        playlistAdapter = new PlaylistAdapter(popupContext, mediaSource, selectIndex);
        playlistAdapter.listener = new ForwardingCallback(this,16);
        playlistView.setAdapter(playlistAdapter);
        // Scrolls so the selected item is visible when the panel opens.
        playlistView.scrollToPosition(selectIndex);
        // Attached before the entry animation starts.
        rootViewGroup.addView(this);

        Animation animation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            animation = AnimationUtils.loadAnimation(popupContext, R.anim.bottom_slide_in);
        } else {
            animation = AnimationUtils.loadAnimation(popupContext, R.anim.right_slide_in);
        }
        contentView.clearAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
        this.repeatMode = repeatMode;
        updateRepeatIcon();
        // Runs after the adapter exists, so the labels and highlight are filled on every show.
        setCurrentIndex(selectIndex);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Returning true consumes every touch that reaches the overlay, so touches outside the
        // panel do not reach views beneath it.
        return true;
    }

    public void setCurrentIndex(int currentIndex) {
        // Before showPlaylist has built an adapter the call is logged and ignored, and
        // currentIndex is not stored.
        if (playlistAdapter == null) {
            LOG.error("mPlaylistAdapter is null",null);
            return;
        }
        this.currentIndex = currentIndex;
        // Labels are one-based: index 0 shows "1", and the total comes from the cursor's count.
        currentIndexText.setText(String.valueOf(currentIndex + 1));
        totalCountText.setText(String.valueOf(playlistAdapter.mediaSource.getCount()));
        // Both the old and the new rows are refreshed so the highlight moves; when they are equal,
        // the same row is refreshed twice.
        int previousIndex = playlistAdapter.selectedIndex;
        playlistAdapter.selectedIndex = currentIndex;
        playlistAdapter.notifyItemChanged(previousIndex);
        playlistAdapter.notifyItemChanged(currentIndex);
    }

    public void setPlaylistCallback(PlaylistCallback callback) {
        this.callback = callback;
    }

    public void setVideoPlayRepeatMode(RepeatMode repeatMode) {
        // Stores the mode only; the button keeps its old icon until updateRepeatIcon runs.
        this.repeatMode = repeatMode;
    }
}
