/*
 * Collects several unrelated single-method callbacks over two untyped values, primary and
 * secondary, which each method casts to the types its callback needs. An instance is meant for one
 * interface, and using it through another fails with ClassCastException. Most methods forward the
 * two values with the callback arguments. create does the one real computation: deciding which
 * video tracks fit within a pixel limit derived from the viewport.
 */
package app.callback;

import android.graphics.Point;
import android.os.Bundle;
import android.view.ViewGroup;

import ads.mediation.AdLayoutConfig;
import app.download.ui.AllLocalVideoListTabFragment;
import app.callback2.Dispatcher;
import app.cloudsync.TaskResult;
import app.lifecycle2.Logger2;
import app.tasks4.BillingManager;
import app.util.Strings;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapters.MolocoMediationAdapter;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.welvelix.scanner.qrcode.main.ui.activity.BannerAdActivity;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.common.collect.ImmutableList;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import one.browser.video.downloader.web.navigation.R;

public final class CallbackAdapter2 implements
        CallbackToFutureAdapter.Resolver,
        androidx.fragment.app.FragmentResultListener,
        AcknowledgePurchaseResponseListener,
        MolocoBidTokenListener,
        TaskResult.ResultCallback,
        DefaultTrackSelector.TrackInfo.Factory,
        SynchronizationGuard.CriticalSection,
        com.velvotra.core.AdsManager.NativeAdLoadedListener {

    public final Object primary;
    public final Object secondary;

    public CallbackAdapter2(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The token goes to secondary and the listener to primary, the reverse of the argument order.
     */
    public CallbackAdapter2(String secondary, BillingManager.AcknowledgeListener primary) {
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Logger2 log = BillingManager.LOG;
        String token = (String) secondary;
        // Code 0 is the billing library's OK code; in either branch the listener then gets the
        // token and whether the code was 0.
        if (responseCode == 0) {
            Dispatcher.sendConcatenated("AcknowledgePurchase success, token: ", token, log);
        } else {
            log.d("AcknowledgePurchase failed: " + billingResult.getResponseCode() + ", token: " + token, null);
        }
        boolean success = billingResult.getResponseCode() == 0;
        ((BillingManager.AcknowledgeListener) primary).onAcknowledged(token, success);
    }

    @Override
    public List create(int progress, TrackGroup data, int[] isSupported) {
        // progress indexes the track group; its entry in the int array held in secondary goes to
        // every VideoTrackInfo of that group.
        int progress2 = ((int[]) secondary)[progress];
        DefaultTrackSelector.Parameters line0 = (DefaultTrackSelector.Parameters) this.primary;
        int line1 = line0.viewportWidth;
        int line2;

        int selector;
        // A viewport side of Integer.MAX_VALUE means no viewport, which leaves selector unlimited
        // so every track is eligible.
        if (line1 != Integer.MAX_VALUE && (line2 = line0.viewportHeight) != Integer.MAX_VALUE) {
            selector = Integer.MAX_VALUE;
            for (int i = 0; i < data.length; i += 1) {
                final Format format = data.formats[i];
                int line3 = format.width;
                if (line3 > 0) {
                    int gHeight = format.height;
                    if (gHeight > 0) {
                        int maxWidth;
                        int maxHeight;
                        // Swap the viewport sides when the video and the viewport differ in orientation
                        if (line0.viewportOrientationMayChange && (line3 > gHeight ? 1 : 0) != (line1 > line2 ? 1 : 0)) {
                            // Example: a 1920x1080 video on a 1080x1920 viewport is measured
                            // against a 1920x1080 box.
                            maxWidth = line2;
                            maxHeight = line1;
                        } else {
                            maxWidth = line1;
                            maxHeight = line2;
                        }
                        // Cross-multiplying compares aspect ratios without division: line4 >=
                        // line5 means the video fits by width and its height is scaled. Example:
                        // 1280x720 in a 1920x1080 box gives 1382400 on both sides, so the point is
                        // (1920, 1382400/1280 = 1080).
                        int line4 = line3 * maxHeight;
                        int line5 = gHeight * maxWidth;
                        Point selectorOrientation;
                        if (line4 >= line5) {
                            selectorOrientation = new Point(maxWidth, Strings.ceilDivide(line5, line3));
                        } else {
                            selectorOrientation = new Point(Strings.ceilDivide(line4, gHeight), maxHeight);
                        }
                        int width = format.width;
                        int pixels = width * gHeight;
                        // Both sides must reach 98% of the fitted size, truncated to int, and
                        // selector keeps the smallest such pixel count. Against (1920, 1080),
                        // 1280x720 fails (1280 < 1881) and 1920x1080 passes, giving 2073600.
                        if (width >= (int) (selectorOrientation.x * 0.98F) && gHeight >= (int) (selectorOrientation.y * 0.98F) && pixels < selector) {
                            selector = pixels;
                        }
                    }
                }
            }
        } else {
            selector = Integer.MAX_VALUE;
        }
        int value = selector;

        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        for (int i = 0; i < data.length; i += 1) {
            int pixelCount = data.formats[i].getPixelCount();
            // Without a limit every track is eligible. With one, a pixel count of -1 is not; in
            // the example 1280x720 is eligible while 3840x2160 is not.
            boolean selectionEligible = value == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= value);
            builder.add(new DefaultTrackSelector.VideoTrackInfo(progress, data, i, line0, isSupported[i], progress2, selectionEligible));
        }
        return builder.build();
    }

    @Override
    public Object execute() {
        // Reports whether the Uploader's event store has pending events for the transport context
        // held in secondary.
        return ((Uploader) primary).eventStore.hasPendingEventsFor((TransportContext) secondary);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((AtomicReference) primary).set(completer);
        // The completer is stored so the holder of the AtomicReference can complete the future
        // later; secondary followed by "-status" becomes the future's label.
        return StringUtils.concat(new StringBuilder(), (String) secondary,
                "-status");
    }

    @Override
    public void onBidTokenResult(String token, MolocoAdError.ErrorType errorType) {
        // Passes the adapter, the signal collection listener, the token and the error type
        // unchanged to MolocoMediationAdapter.h.
        MolocoMediationAdapter.h((MolocoMediationAdapter) primary, (MaxSignalCollectionListener) secondary, token, errorType);
    }

    /**
     * Shows the activity's banner ad in the container held in secondary, using the speed test
     * layout and the placement "N_BottomBanner".
     */
    @Override
    public void onNativeAdLoaded() {
        ((BannerAdActivity) primary).bannerAd.show(
                (ViewGroup) secondary,
                new AdLayoutConfig(R.layout.view_native_ad_network_speed_test),
                "N_BottomBanner",
                null
        );
    }

    @Override
    public void onResult(Object result) {
        // The key pair is stored before countDown so a thread released from the latch finds it in
        // the AtomicReference.
        KeyPair keyPair = (KeyPair) result;
        ((AtomicReference) primary).set(keyPair);
        ((CountDownLatch) secondary).countDown();
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        Logger2 log = AllLocalVideoListTabFragment.LOG;
        AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) primary;
        // A missing flag reads as false, so only a confirmed delete sends the list in secondary to
        // the presenter.
        if (result.getBoolean("bundle_key_delete_confirmed", false)) {
            fragment.presenterHolder.getPresenter().showResults((ArrayList) (List) secondary);
        }
    }
}
