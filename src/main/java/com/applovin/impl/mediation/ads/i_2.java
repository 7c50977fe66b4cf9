/*
 * Runs one of six actions, picked by kind, on a target and an argument that run() casts to the
 * types that kind expects. Kinds 0, 1, 2 and 4 hand the pair to static helpers. Kind 3 opens a URL
 * with ACTION_VIEW and then finishes the redirect activity. Any other kind builds a
 * download-complete banner over the activity's content view, slides it in, schedules its dismissal
 * after 4000 ms and lets a swipe up dismiss it. A target or argument of the wrong type for its
 * kind makes run() throw ClassCastException.
 */
package com.applovin.impl.mediation.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.downloader.db.model.DownloadTaskData;
import com.inmobi.media.P0;
import com.inmobi.media.S0;
import com.welvelix.common.ui.activity.MarketUrlRedirectActivity;
import com.welvelix.common.ui.activity.MarketUrlRedirectActivity.PageRedirectClient;

import app.compat.SwipeGestureDetector;
import app.lifecycle2.Logger2;
import app.media2.ThumbnailHelper;
import app.download.notification.GestureTouchListener;
import app.download.notification.PlayVideoClickListener;
import app.download.notification.SwipeUpDismissListener;
import app.util.DensityUtils;

import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.model.BrokenCreativeEvent;

import java.io.File;
import java.lang.ref.WeakReference;

import one.browser.video.downloader.web.navigation.R;

public final class i_2 implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Receiver of the chosen action, cast inside run(); in the default branch it must be a
     * FragmentActivity.
     */
    public final Object target;
    /**
     * Second value for the action; its expected type also depends on kind, for example a String
     * URL for kind 3 or a DownloadTaskData for the default branch.
     */
    public final Object argument;

    public i_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Only 0 to 4 have their own cases, so any other value, such as 5 or -1, builds the
        // banner.
        switch (kind) {
            case 0 -> MaxFullscreenAdImplSteps.c((MaxFullscreenAdImpl) target, (String) argument);
            case 1 -> DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) argument);
            case 2 -> FullScreenAd.m((FullScreenAd) target, (BrokenCreativeEvent) argument);
            case 3 -> {
                final PageRedirectClient pageRedirectClient = (PageRedirectClient) target;
                String str = (String) argument;
                final MarketUrlRedirectActivity activity = pageRedirectClient.owner;
                Logger2 logger = MarketUrlRedirectActivity.logger;
                // The result is discarded; the call throws NullPointerException when owner is
                // null, before any Intent is built.
                activity.getClass();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                // The new task flag makes the viewer start in its own task rather than on top of
                // this activity's stack.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only ActivityNotFoundException is caught, which is what happens when no
                // installed app can handle the URI; it is logged and not rethrown.
                try {
                    activity.startActivity(i);

                } catch (ActivityNotFoundException e) {
                    MarketUrlRedirectActivity.logger.d("Exception when open url", e);
                }
                // Runs whether or not the start succeeded, so the redirect screen always closes.
                activity.finish();
            }
            case 4 -> P0.b((S0) target, (WeakReference) argument);
            default -> {
                FragmentActivity activity = (FragmentActivity) target;
                DownloadTaskData model = (DownloadTaskData) argument;
                // The view is inflated with no parent, so it gets its layout params later, when it
                // is added to the content view.
                View view = View.inflate(activity, R.layout.view_in_app_notification_download_complete, null);
                ImageView thumbnail = view.findViewById(R.id.img_thumbnail);
                TextView title = view.findViewById(R.id.tv_title);
                // The thumbnail load runs only while the activity is non-null and neither
                // finishing nor destroyed.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    ThumbnailHelper.loadThumbnail(activity, thumbnail, model.localPath, model.mimeType, model.id, model.thumbnailUrl, model.beginTime);
                }
                // Falls back to the file name of localPath when name is null or empty. For
                // example, "/d/clip.mp4" gives "clip.mp4".
                title.setText(TextUtils.isEmpty(model.name) ? new File(model.localPath).getName() : model.name);
                // Tapping anywhere on the banner goes to PlayVideoClickListener with the activity,
                // the model and the banner view.
                view.setOnClickListener(new PlayVideoClickListener(activity, model, view));

                // The cast needs the inflated layout's root to be a RelativeLayout; any other root
                // throws ClassCastException.
                RelativeLayout layout = (RelativeLayout) view;
                // android.R.id.content is the window's content container, so the banner is added
                // above the activity's own views.
                ViewGroup root = activity.getWindow().findViewById(android.R.id.content);
                // The banner fills the width and wraps its height; the 24 dp top margin is turned
                // into pixels by DensityUtils.dpToPx.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DensityUtils.dpToPx(24.0F);
                root.addView(layout, layoutParams);

                Animation slideIn = AnimationUtils.loadAnimation(activity, R.anim.in_app_notification_slide_in);
                layout.startAnimation(slideIn);

                // new Handler() binds to the calling thread's Looper, so run() must execute on a
                // Looper thread. It posts a kind-2 BannerDismissRunnable for the banner after 4000 ms.
                new Handler().postDelayed(new com.vungle.ads.internal.util.BannerDismissRunnable(2, activity, layout), 4000L);

                // The swipe listener gets the same activity and layout, so a swipe up can remove
                // this banner before the timed dismissal fires.
                SwipeGestureDetector gestureDetector = new SwipeGestureDetector(activity, new SwipeUpDismissListener(activity, layout));
                layout.setOnTouchListener(new GestureTouchListener(gestureDetector));
            }
        }
    }
}
