/*
 * Ties three kinds of UI callback to one shared target object, which each callback casts to the
 * activity type it needs: a FragmentActivity for fragment results, an AdsDebugActivity for list
 * item clicks. A fragment result of any key finishes the target activity with RESULT_OK. A confirm
 * click on an AlertDialog2 only dismisses that dialog. An item click runs one ad debug action
 * chosen by the item id: opening the ad inspector, showing banner, native, interstitial or
 * rewarded ads, clearing the ad containers, loading a native ad straight through AdLoader, or
 * working on the UMP consent state. The kind field is stored, but no callback here branches on it.
 */
package io.bidmachine.ads.networks.adaptiverendering;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.velvotra.core.AdProvider;
import com.velvotra.core.AdsManager;
import com.velvotra.director.AdsDebugActivity;
import com.velvotra.director.InterstitialAdListenerImpl;
import com.velvotra.director.RewardedAdListenerImpl;
import com.velvotra.director.UmpUpdateCompleteListener;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import ads.admob2.AdmobAdapter;
import ads2.AdsDebugLoadListener;
import ads2.AdsDebugShowListener;
import adtype.AdType;
import app.ads.ResultHandler;
import consent.ConsentPrefs;
import consent.UmpManager;
import consent.UmpShowFormListener;
import dialogs.AlertDialog2;
import io.bidmachine.media3.exoplayer.j_2;
import one.browser.video.downloader.web.navigation.R;

/**
 * Holder of the program's own code, built as {@code new b_2(target, n)}: each callback switches on n.
 * Case 6: the passcode screen's fingerprint tip has closed (its "request_key" result): the passcode
 * is set, so the screen finishes with RESULT_OK.
 * Case 9: the SMB connection dialog's neutral (Login) button closes the dialog.
 * Case 10: the ads debug screen's operation items (ids as AdsDebugActivity.refreshItems gives them).
 */
public final class b_2 implements FragmentResultListener, AlertDialog2.OnConfirmListener, ThinkListItemView.ItemClickListener {
    /**
     * Each callback casts this to its own activity type, so a target of another type fails with a
     * ClassCastException when the callback runs.
     */
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Neither requestKey nor the result bundle is read, so any result delivered to this listener
     * ends the activity.
     */
    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        FragmentActivity activity = (FragmentActivity) target;
        // The result is set before finish() so that the launching screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onConfirm(AlertDialog2 dialog) {
        dialog.dismiss();
    }

    /**
     * Actions are chosen by itemId, and position is ignored; ids without a case fall to default
     * and do nothing.
     */
    @Override
    public final void onItemClick(int position, int itemId) {
        AdsDebugActivity activity = (AdsDebugActivity) target;
        switch (itemId) {
            case 5: {
                // With the AdMob adapter the ad inspector opens only with test ads enabled or on a
                // test device.
                if (AdsManager.getInstance().provider instanceof AdmobAdapter) {
                    // With null preferences, or the flag missing (defaulting to false), only the
                    // test-device check can let the inspector open.
                    SharedPreferences preferences = activity.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    if ((preferences == null || !preferences.getBoolean("is_test_ads_enabled", false))
                            && !new AdRequest.Builder().build().isTestDevice(activity)) {
                        Toast.makeText(activity, "Please enable Use Test Ads or add your device as Test Device", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The provider is read again here; if there is none, the tap does nothing.
                AdProvider provider = AdsManager.getInstance().provider;
                if (provider != null) {
                    provider.init(activity);
                }
                return;
            }
            case 7: {
                // Case 7 keeps its banner presenter in activityAdInstance and destroys the old one
                // first, so repeated taps hold only one banner.
                if (activity.activityAdInstance != null) {
                    activity.activityAdInstance.destroy();
                    activity.activityAdInstance = null;
                }
                ViewGroup bannerContainer = activity.findViewById(R.id.banner_ad_container);
                // The container is made visible before the presenter fills it; case 11 hides it
                // again.
                bannerContainer.setVisibility(View.VISIBLE);
                activity.activityAdInstance = AdsManager.getInstance().createBannerPresenter(activity, bannerContainer, "B_Test", new AdsDebugShowListener());
                return;
            }
            case 8: {
                // Case 8 keeps the native presenter in bannerAdInstance. The old one is destroyed
                // even when no ad is ready, so a tap while the N_test ad is not ready leaves no
                // native ad showing.
                if (activity.bannerAdInstance != null) {
                    activity.bannerAdInstance.destroy();
                    activity.bannerAdInstance = null;
                }
                if (!AdsManager.getInstance().isAdTypeReady(AdType.Native, "N_test")) {
                    return;
                }
                ViewGroup nativeContainer = activity.findViewById(R.id.native_ad_container);
                // ResultHandler receives the activity and the container, so the native ad is shown
                // in native_ad_container.
                activity.bannerAdInstance = AdsManager.getInstance().createNativeAd(new ResultHandler(activity, nativeContainer));
                return;
            }
            case 9:
                AdsManager.getInstance().showInterstitial(activity, "I_Test", new InterstitialAdListenerImpl());
                return;
            case 10:
                AdsManager.getInstance().showRewardedInterstitial(activity, "R_Test", new RewardedAdListenerImpl());
                return;
            // Only views are removed and both containers hidden; the presenter fields stay set
            // until case 7 or 8 destroys them.
            case 11: {
                ViewGroup bannerContainer = activity.findViewById(R.id.banner_ad_container);
                bannerContainer.removeAllViews();
                bannerContainer.setVisibility(View.GONE);
                ViewGroup nativeContainer = activity.findViewById(R.id.native_ad_container);
                nativeContainer.removeAllViews();
                nativeContainer.setVisibility(View.GONE);
                return;
            }
            case 14:
                // This path skips AdsManager. The native ad goes to j_2 with kind 14, load events
                // go to AdsDebugLoadListener, and video starts unmuted.
                new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000").forNativeAd(new j_2(activity, 14))
                        .withAdListener(new AdsDebugLoadListener())
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build())
                        .build().loadAd(new AdRequest.Builder().build());
                return;
            case 15:
                // UmpManager.handleUmp runs the consent update; UmpUpdateCompleteListener gets the
                // completion for this activity.
                UmpManager.handleUmp(activity, new UmpUpdateCompleteListener(activity));
                return;
            case 16: {
                // The privacy options form needs consent info updated first (item 15).
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
                if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
                    Toast.makeText(activity, "Please update UMP status first", Toast.LENGTH_LONG).show();
                    return;
                }
                // The form is shown only when the privacy options are REQUIRED; any other status
                // ends in the failure toast.
                if (consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                    UserMessagingPlatform.showPrivacyOptionsForm(activity, new UmpShowFormListener(activity));
                    return;
                }
                Toast.makeText(activity, "Failed to show UMP form", Toast.LENGTH_LONG).show();
                return;
            }
            case 17:
                // Resetting the SDK and clearing the saved last status together, then
                // refreshItems(), makes the list show the cleared state.
                UserMessagingPlatform.getConsentInformation(activity).reset();
                ConsentPrefs.saveLastConsentStatus(activity, null);
                activity.refreshItems();
                Toast.makeText(activity, "UMP cleared", Toast.LENGTH_SHORT).show();
                return;
            case 18: {
                String tcString = UmpManager.getTcString(activity);
                // TextUtils.isEmpty covers both null and an empty string, so neither is copied.
                if (TextUtils.isEmpty(tcString)) {
                    Toast.makeText(activity, "Ump TC String is not found", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, tcString));
                Toast.makeText(activity, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Ids without a case in this switch do nothing.
            default:
                return;
        }
    }
}
