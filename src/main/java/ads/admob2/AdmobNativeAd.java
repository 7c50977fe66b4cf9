/*
 * Presents an AdMob native ad that NativeAdProvider has already loaded. doShow checks the show
 * policy and readiness, points the load listener at this show's scene and request id, inflates the
 * caller's layout inside a NativeAdView, binds the ad's assets to it and swaps it into the
 * container. The ad stays held after showing; releaseAd destroys it.
 */
package ads.admob2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvotra.core.AdRequestConfig;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.mediation.AdLayoutConfig;
import ads2.AdLoadPolicy;
import ads2.AdManager;
import app.lifecycle2.Logger2;
import adtype.AdType;

import one.browser.video.downloader.web.navigation.R;

/**
 * The native ad presenter of the AdMob adapter: NativeAdProvider hands it a loaded ad through
 * onLoaded, and show() renders that ad into the caller's container.
 */
public final class AdmobNativeAd extends AdsManager.BaseNativeAd<NativeAd, Void, NativeAdListener> {
    public static final Logger2 LOG = new Logger2("AdmobNativeAdPresenter");

    public final AdRequestConfig config;

    public AdmobNativeAd(AdRequestConfig config) {
        this.config = config;
    }

    @Override
    public boolean isReady() {
        // Ready while an ad is held and this presenter has not been destroyed; releaseAd clears
        // the ad, so it is not ready afterwards.
        return this.nativeAd != null && !this.destroyed;
    }

    @Override
    public void doShow(@NonNull ViewGroup container, @NonNull AdLayoutConfig adLayout, @NonNull String scene, AdsManager.NativeAdShowListener showListener) {
        // Policy is checked before readiness; either refusal reports onAdFailedToShow and leaves
        // the held ad untouched.
        if (!AdManager.shouldShowAd(((AdLoadPolicy) AdsManager.getInstance().adsContext).application, AdType.Native, scene)) {
            LOG.info("Skip showAd, should not show");
            if (showListener != null) {
                showListener.onAdFailedToShow();
            }
            return;
        }
        if (!isReady()) {
            LOG.error("Native Ad is not ready, fail to show", null);
            if (showListener != null) {
                showListener.onAdFailedToShow();
            }
            return;
        }
        // The load listener reports impressions and clicks under this scene and request id.
        NativeAdListener listener = this.nativeAdListener;
        if (listener != null) {
            listener.adPlacement = scene;
            listener.adScene = this.requestId;
        }

        NativeAd nativeAd = this.nativeAd;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // The layout is inflated with the NativeAdView as its parent, so the ad view wraps the
        // caller's layout and can register its child views as assets.
        NativeAdView adView = new NativeAdView(container.getContext());
        View adContainer = inflater.inflate(adLayout.layoutId, adView);

        // The media container is optional in the layout; without one no MediaView is created or
        // registered.
        ViewGroup mediaContainer = adContainer.findViewById(R.id.v_mediaViewContainer);
        if (mediaContainer != null) {
            MediaView mediaView = new MediaView(container.getContext());
            mediaContainer.addView(mediaView);
            adView.setMediaView(mediaView);
        }
        NativeAd.Image icon = nativeAd.getIcon();
        // The icon is optional in the ad; without one the icon view keeps whatever the layout
        // gives it and is not registered.
        if (icon != null) {
            ImageView iconView = adContainer.findViewById(R.id.iv_icon);
            iconView.setImageDrawable(icon.getDrawable());
            adView.setIconView(iconView);
        }
        // The layout must contain tv_title, tv_body and a Button btn_cta; unlike the media
        // container and icon these are looked up without a null check.
        TextView titleView = adContainer.findViewById(R.id.tv_title);
        titleView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(titleView);
        TextView bodyView = adContainer.findViewById(R.id.tv_body);
        bodyView.setText(nativeAd.getBody());
        adView.setBodyView(bodyView);
        TextView ctaView = (Button) adContainer.findViewById(R.id.btn_cta);
        ctaView.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(ctaView);
        // Called after every asset view is set on the ad view, so the SDK binds the ad to the
        // registered views.
        adView.setNativeAd(nativeAd);

        // Replaces whatever the container showed; the ad view takes the container's own layout
        // width and height values, so a MATCH_PARENT container gets a MATCH_PARENT ad.
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(container.getLayoutParams().width, container.getLayoutParams().height));
        if (showListener != null) {
            showListener.onAdShowed();
        }
    }

    @Override
    public void releaseAd() {
        // Destroys the SDK ad and drops the reference, so a later doShow fails the readiness
        // check.
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
            this.nativeAd = null;
        }
    }
}
