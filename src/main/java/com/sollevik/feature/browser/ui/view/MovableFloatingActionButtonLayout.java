/*
 * Manages a movable group of floating buttons over the browser: a video button and an optional
 * image button, each with a count badge. init binds the child views and puts the image button into
 * its empty state. updateDetectedCount and resetVideoFab change how the buttons look. canMove
 * reports true only while the video tips text is showing and a listener is set. onTapUp routes a
 * tap by its height within the view. When the image layout is hidden, any tap goes to the
 * listener. Otherwise the upper half calls the listener and the lower half opens the media
 * selection sheet on the browser tab. The listener is cast to FabClickListener on every use, so it
 * must be of that type.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.util.LocaleUtils;
import app.util.DensityUtils;

import app.download.ui.WebBrowserTabFragment;
import app.download.ui.FabClickListener;

import app.lifecycle2.MainThreadHandler;

import app.browser.videolist.MediaSelectFragment;

import one.browser.video.downloader.web.navigation.R;

public class MovableFloatingActionButtonLayout extends BaseMovableFloatingActionButtonLayout {

    public FloatingActionButton detectedVideoFab;
    public TextView detectedVideosCountTv;
    public TextView videoTipsTv;
    public FloatingActionButton detectedImagesFab;
    public TextView detectedImagesCountTv;
    public ConstraintLayout detectedImagesLayout;
    public LottieAnimationView emptyAnimationView;
    public ImageView detectedVideosErrorIv;
    public OnFabClickListener fabClickListener;

    public MovableFloatingActionButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onTapUp(View view, float y) {
        // The tap height is measured against the view's top edge in screen coordinates, so y must
        // be a raw screen Y.
        int viewHeight = view.getHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewTopY = location[1];

        float touchYRelativeToView = y - viewTopY - DensityUtils.dpToPx(0f);

        float effectiveViewHeight = viewHeight - DensityUtils.dpToPx(0f) - DensityUtils.dpToPx(0f);

        // Taps at or above the view's top edge do nothing.
        if (touchYRelativeToView > 0) {
            if (detectedImagesLayout.getVisibility() != View.VISIBLE) {
                if (fabClickListener != null) {
                    ((FabClickListener) fabClickListener).onFabClick();
                }
            } else {
                // Upper half of the layout is the video button, lower half the image button
                float halfViewHeight = effectiveViewHeight / 2.0f;
                // A 12dp band on each side of the midpoint is a dead zone. With an effective
                // height of 200px and 12dp = 36px, taps below 64px go to the listener, taps above
                // 136px open images, and taps in between are ignored.
                if (touchYRelativeToView < halfViewHeight - DensityUtils.dpToPx(12.0F)) {
                    if (fabClickListener != null) {
                        ((FabClickListener) fabClickListener).onFabClick();
                    }
                } else if (touchYRelativeToView > halfViewHeight
                        + DensityUtils.dpToPx(12.0F)) {
                    if (fabClickListener != null && detectedImagesLayout.getVisibility() == View.VISIBLE) {
                            // The image path reaches the tab through the listener's browser field
                            // and refreshes its home widgets before checking the badge.
                            WebBrowserTabFragment tab = ((FabClickListener)fabClickListener).browser;
                            tab.refreshHomeWidgets();
                            // The badge is visible only when a positive count was set (see
                            // updateDetectedCount). Only then is the sheet opened; otherwise a
                            // toast says no pictures were found.
                            if (tab.movableFabLayout.detectedImagesCountTv.getVisibility() == View.VISIBLE) {
                                Context context = tab.getContext();
                                Lifecycle.State state = tab.getLifecycle().getCurrentState();
                                // The sheet is shown only when the tab has a context and is
                                // started or resumed. Showing a dialog fragment after its state is
                                // saved can throw.
                                if (context != null && (state == Lifecycle.State.STARTED || state == Lifecycle.State.RESUMED)) {
                                    MediaSelectFragment fragment = new MediaSelectFragment();
                                    Bundle args = new Bundle();
                                    args.putBoolean("from_web_browser", true);
                                    args.putString("referrer_url", tab.getCurrentPageUrl());
                                    // The top margin is passed in pixels, already converted from
                                    // 56dp.
                                    args.putFloat("top_margin", DensityUtils.dpToPx(56f));
                                    args.putInt("display_mode", 1);
                                    args.putString("title", tab.webView == null ? null : tab.webView.getTitle());
                                    args.putBoolean("image_select_all", false);
                                    args.putBoolean("is_guide_mode", tab.isGuidePage());
                                    fragment.setArguments(args);
                                    tab.showDialogFragment(fragment, "ImageAndVideoSelectDialog");
                                }
                            } else {
                                Toast.makeText(tab.getContext(), tab.getString(R.string.no_pictures_detected), Toast.LENGTH_SHORT).show();
                            }
                    }
                }
            }
        }
    }

    @Override
    public final void init() {
        super.init();
        detectedImagesLayout = findViewById(R.id.ll_detected_images);
        detectedImagesFab = findViewById(R.id.fab_detected_images);
        detectedImagesCountTv = findViewById(R.id.tv_detected_images);
        detectedVideoFab = findViewById(R.id.fab_detected_videos);
        detectedVideosCountTv = findViewById(R.id.tv_detected_videos);
        videoTipsTv = findViewById(R.id.tv_video_tips);
        emptyAnimationView = findViewById(R.id.lottie_animation);
        detectedVideosErrorIv = findViewById(R.id.iv_detected_videos_error);
        // Runs after the lookups above. Without them updateDetectedCount returns early and the
        // image button keeps its XML styling.
        updateDetectedCount(0);
    }

    @Override
    public final boolean canMove() {
        // All three conditions are needed. Without a listener, or while the tips text is hidden or
        // absent, this returns false.
        if (fabClickListener != null && videoTipsTv != null && videoTipsTv.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }


    public final void updateDetectedCount(int count) {
        // Returns with no change until init has bound these views.
        if (detectedImagesLayout == null || detectedImagesCountTv == null) {
            return;
        }

        if (count > 0) {
            detectedImagesFab.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(MainThreadHandler.appContext, R.color.primary_color)));
            detectedImagesFab.setAlpha(1.0f);
            detectedImagesCountTv.setVisibility(View.VISIBLE);
            // Counts up to 999 are shown in full, formatted with the app's locale. A count of 1000
            // or more shows an ellipsis so the badge stays short.
            if (count <= 999) {
                detectedImagesCountTv.setText(String.format(LocaleUtils.getLocale(), "%d", count));
            } else {
                detectedImagesCountTv.setText("···");
            }
        } else {
            // Zero or a negative count gives the disabled tint at 80% alpha and hides the badge.
            detectedImagesFab.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(MainThreadHandler.appContext, R.color.fab_disabled)));
            detectedImagesFab.setAlpha(0.8f);
            detectedImagesCountTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_movable_fab;
    }

    public FloatingActionButton getDetectedVideoFab() {
        return detectedVideoFab;
    }

    public TextView getDetectedVideosCountTv() {
        return detectedVideosCountTv;
    }

    /**
     * Puts the video button back to its idle look: the default icon, the disabled tint at 80%
     * alpha, and no animation, count or error icon. Its views are used without null checks, so
     * call it after init.
     */
    public final void resetVideoFab() {
        emptyAnimationView.setVisibility(View.GONE);
        detectedVideoFab.setImageResource(R.drawable.ic_vector_video_floating_button);
        detectedVideoFab.setBackgroundTintList(ColorStateList.valueOf(
                ContextCompat.getColor(MainThreadHandler.appContext, R.color.fab_disabled)));
        detectedVideoFab.setAlpha(0.8f);
        detectedVideosCountTv.setVisibility(View.GONE);
        detectedVideosErrorIv.setVisibility(View.GONE);
    }

    public void setMarginBottom(int marginBottom) {
        View parentView = (View) getParent();
        // Places the bottom edge marginBottom pixels above the parent's bottom. For example, a
        // parent of 1000, a view of 150 and a margin of 50 give y 800. Both views must be laid
        // out, or their heights read 0.
        float targetY = parentView.getHeight() - getHeight() - marginBottom;
        
        // A zero duration applies the new position at once but still goes through the view's
        // animator.
        this.animate()
            .y(targetY)
            .setDuration(0)
            .start();
    }

    public void setOnFabClickListener(OnFabClickListener listener) {
        this.fabClickListener = listener;
    }

    public interface OnFabClickListener {
    }
}
