/*
 * Groups five unrelated callbacks behind one owner object, which each callback casts to the type
 * it needs: position query results for a video play manager, a capture completer for a capture
 * configuration builder, window insets for a full-screen player controller, and two
 * native-ad-loaded paths for the ads debug activity. The constructor and owner chosen decide which
 * callback may be called, and any other callback throws ClassCastException on its cast. The
 * container field is set only by the two-argument constructor and read only by the no-argument
 * onNativeAdLoaded.
 */
package app.ads.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velvotra.director.activity.AdsDebugActivity;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import ads.mediation.AdManager;

import app.lifecycle2.Logger2;

import app.video.BasePlaybackListener;
import app.video.BaseVideoPlayManagerImpl;
import app.player.PlayState;
import app.video.PlayerListener;

import camera.CapturePipeline;
import camera.CompleterCaptureCallback;

import capture.CaptureRequestConfig;

import dravovex.NativeAdLayouts;

import one.browser.video.downloader.web.navigation.R;

public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener, OnApplyWindowInsetsListener, PlayerListener.ValueCallback2, CallbackToFutureAdapter.Resolver, AdManager.NativeAdLoaderCallback {
    /**
     * Never null-checked; a mismatch with the invoked callback shows up as a ClassCastException.
     */
    public final Object owner;
    /**
     * Null unless the owner-and-container constructor was used; it is not final, but nothing here
     * reassigns it.
     */
    public ViewGroup container;

    public NativeAdBinder(Object owner) {
        this.owner = owner;
    }

    /**
     * Handles a position query. A success on a live manager whose playback isn't complete forwards
     * the position, stores it and saves it for the current video index, and a failure only logs.
     * Example: position 12000 with currentVideoIndex 3 calls onPositionChanged(12000), sets
     * currentPosition to 12000 and calls saveProgress(3, 12000).
     */
    @Override
    public final void onResult(Object obj, boolean success) {
        BaseVideoPlayManagerImpl baseVideoPlayManagerImpl = (BaseVideoPlayManagerImpl) this.owner;
        Long position = (Long) obj;
        Logger2 logger2 = BaseVideoPlayManagerImpl.LOG;
        // A destroyed manager drops both outcomes without logging, failures included.
        if (baseVideoPlayManagerImpl.isDestroyed) {
            return;
        }
        if (success) {
            // Once playback is Completed, a late position is dropped, so the stored and saved
            // progress stay as they were.
            if (baseVideoPlayManagerImpl.playState == PlayState.Completed) {
                logger2.info("Already complete, ignore saving position");
                return;
            }
            logger2.debug("Get position from video player:" + position);
            // currentPosition still holds the previous value while onPositionChanged runs.
            baseVideoPlayManagerImpl.onPositionChanged(position);
            baseVideoPlayManagerImpl.currentPosition = position.longValue();
            BasePlaybackListener basePlaybackListener = baseVideoPlayManagerImpl.videoPlayerDelegate;
            // Without a delegate, the position is kept only in currentPosition.
            if (basePlaybackListener != null) {
                basePlaybackListener.saveProgress(baseVideoPlayManagerImpl.currentVideoIndex, baseVideoPlayManagerImpl.currentPosition);
                return;
            }
            return;
        }
        logger2.error("Get Current Position failed.", null);
    }

    /**
     * The owner must be the capture configuration builder passed to the second constructor. The
     * same fixed string is returned every time.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((CaptureRequestConfig.Builder) this.owner).addCaptureCallback(new CompleterCaptureCallback(completer));
        return "submitStillCapture";
    }

    /**
     * Applies the insets selected by the type mask 519 as padding to the controller's overlay
     * views and returns the remainder for further dispatch.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        FullScreenVideoWidgetController fullScreenVideoWidgetController = (FullScreenVideoWidgetController) this.owner;
        Insets f = insets.getInsets(519);
        fullScreenVideoWidgetController.titleBar.applyWindowInsets(f);
        // The bottom bar, lock view and cover view get zero top padding, and only the title bar
        // receives the full insets.
        fullScreenVideoWidgetController.bottomBar.setPadding(f.left, 0, f.right, f.bottom);
        // The lock view gets no right padding, unlike the bottom bar and the cover view.
        fullScreenVideoWidgetController.lockView.setPadding(f.left, 0, 0, f.bottom);
        fullScreenVideoWidgetController.coverView.setPadding(f.left, 0, f.right, f.bottom);
        fullScreenVideoWidgetController.coverView.setPadding(f.left, 0, f.right, f.bottom);
        // The returned insets drop the left, right and bottom amounts just applied as padding but
        // keep the top.
        return insets.inset(f.left, 0, f.right, f.bottom);
    }

    /**
     * Runs on the debug activity when the SDK delivers a native ad. It replaces the held ad,
     * rebuilds the container with a freshly inflated unified ad view, fills each asset view and
     * makes the container visible.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdsDebugActivity adsDebugActivity = (AdsDebugActivity) this.owner;
        Logger2 logger2 = AdsDebugActivity.LOG;
        adsDebugActivity.getClass();
        AdsDebugActivity.LOG.info("==> onAdLoaded");
        NativeAd nativeAd2 = adsDebugActivity.nativeAd;
        // The previous ad is destroyed before its field is overwritten, not just dropped.
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        adsDebugActivity.nativeAd = nativeAd;
        View findViewById = adsDebugActivity.findViewById(R.id.native_ad_container);
        ((ViewGroup) findViewById).removeAllViews();
        // Inflated without attaching, so all assets are bound before it is added to the container
        // at the end.
        NativeAdView nativeAdView = (NativeAdView) adsDebugActivity.getLayoutInflater().inflate(R.layout.admob_native_ad_unified, (ViewGroup) findViewById, false);
        // Each asset view is registered with the ad view before its content is set from the ad.
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline and media content are set without a null check, unlike the other assets below.
        MediaContent mediaContent = nativeAd.getMediaContent();
        nativeAdView.getMediaView().setMediaContent(mediaContent);
        // Missing text assets use INVISIBLE, which keeps their layout space. A missing icon
        // below uses GONE instead, so the layout collapses.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The ad is attached only after every asset view has been registered and filled.
        nativeAdView.setNativeAd(nativeAd);
        if (nativeAd.getMediaContent() != null) {
            nativeAd.getMediaContent().getVideoController();
        }
        // Video lifecycle logging is added only when the media content reports video.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoCallbacks());
        }
        ((ViewGroup) findViewById).addView(nativeAdView);
        ((ViewGroup) findViewById).setVisibility(View.VISIBLE);
    }

    /**
     * The capture task argument is not kept; only the builder becomes the owner, which
     * attachCompleter needs.
     */
    public NativeAdBinder(CapturePipeline.StillCaptureTask parent, CaptureRequestConfig.Builder callback) {
        this.owner = callback;
    }

    /**
     * Used for the mediation path, where container is the view that the presenter shows the ad in.
     */
    public NativeAdBinder(Object owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    /**
     * The owner must be AdsDebugActivity; the loaded mediation native ad is shown in the container
     * given with it.
     */
    @Override
    public final void onNativeAdLoaded() {
        AdsDebugActivity adsDebugActivity = (AdsDebugActivity) this.owner;
        AdManager.NativeAdPresenter presenter = adsDebugActivity.nativeAdPresenter;
        // Without a presenter on the activity, this callback does nothing.
        if (presenter != null) {
            // The ad is shown in the given container with the shared layout config and the fixed
            // scene N_test; the last argument is null.
            presenter.showAd(container, NativeAdLayouts.getInstance().createLayoutConfig(), "N_test", null);
        }
    }
}
