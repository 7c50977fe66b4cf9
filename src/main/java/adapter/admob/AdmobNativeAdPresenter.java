/*
 * Shows an AdMob native ad held in the inherited ad, holder and requestId fields;
 * NativeLoadListener hands ads over through bindAd. showNative first checks the per-scene
 * AdDirector rule and readiness. It then tags the holder with the scene and requestId and attaches
 * a paid listener. Next it fills the media, icon, headline, body and call-to-action views of a
 * caller-chosen layout and replaces the container's contents. destroyAd releases the native ad and
 * removes this presenter from the shared PresenterStack that NativeLoadListener pops from.
 */
package adapter.admob;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;
import ads.mediation.PresenterStack;

import dravovex.AdDirector;

import app.lifecycle2.Logger2;

import adtype.AdType;

import one.browser.video.downloader.web.navigation.R;

public final class AdmobNativeAdPresenter extends AdManager.NativeProvider<NativeAd, Void, NativeAdLoader.Holder> {
    public static final Logger2 LOG = new Logger2("AdmobNativeAdPresenter");

    public final AdManager adsManager;

    public AdmobNativeAdPresenter() {
        this.adsManager = AdManager.getInstance();
    }

    @Override
    public final boolean isReady() {
        // Ready just means an ad is bound. Unlike the interstitial, there is no age check.
        return this.ad != null;
    }

    @Override
    public final void showNative(@NonNull ViewGroup container, @NonNull AdLayoutConfig adLayout, @NonNull String scene, AdManager.NativeAdShowListener callback) {
        if (!AdDirector.canShowAd(adsManager.enablementChecker.context, AdType.Native, scene)) {
            LOG.info("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        if (!isReady()) {
            LOG.error("Native Ad is not ready, fail to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        NativeAdLoader.Holder holder = this.holder;
        holder.scene = scene;
        // The presenter's requestId is copied onto the holder and passed on as the id reported
        // with paid events.
        String requestId = holder.requestId = this.requestId;

        final NativeAd nativeAd = (NativeAd) this.ad;
        nativeAd.setOnPaidEventListener(new NativePaidListener(this, container, nativeAd, scene, requestId));

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        NativeAdView adView = new NativeAdView(container.getContext());
        // The layout is inflated straight into the NativeAdView, so the returned view is the
        // NativeAdView itself. The lookups below search the layout beneath it.
        View adContainer = inflater.inflate(adLayout.layoutResId, adView);

        ViewGroup mediaContainer = adContainer.findViewById(R.id.v_mediaViewContainer);
        // The media slot is optional: a layout without v_mediaViewContainer gets no MediaView.
        if (mediaContainer != null) {
            MediaView mediaView = new MediaView(container.getContext());
            mediaContainer.addView(mediaView);
            adView.setMediaView(mediaView);
        }
        // 设置icon
        final NativeAd.Image icon = nativeAd.getIcon();
        // The icon is optional on the ad; when it is present, the layout must contain iv_icon.
        // Headline, body and btn_cta are always looked up, so every layout must have them.
        if (icon != null) {
            final ImageView iconView = adContainer.findViewById(R.id.iv_icon);
            iconView.setImageDrawable(icon.getDrawable());
            adView.setIconView(iconView);
        }
        // 设置标题
        final TextView titleView = adContainer.findViewById(R.id.tv_title);
        titleView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(titleView);
        // 设置描述
        final TextView bodyView = adContainer.findViewById(R.id.tv_body);
        bodyView.setText(nativeAd.getBody());
        adView.setBodyView(bodyView);

        // 设置CTA按钮
        final TextView ctaValue = (Button) adContainer.findViewById(R.id.btn_cta);
        ctaValue.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(ctaValue);
        // setNativeAd is called after every asset view is registered, so all of them are in place
        // when the ad is attached.
        adView.setNativeAd(nativeAd);
        container.removeAllViews();
        // The ad view copies the container's own width and height. The container must already have
        // LayoutParams.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        container.addView(adView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
        if (callback != null) {
            callback.onAdShowed();
        }
    }

    @Override
    public final void destroyAd() {
        NativeAd nativeAd = (NativeAd) this.ad;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Removing this presenter from the stack keeps NativeLoadListener from handing a new ad to
        // a presenter that has been destroyed.
        PresenterStack.getInstance().presenters.remove(this);
    }
}
