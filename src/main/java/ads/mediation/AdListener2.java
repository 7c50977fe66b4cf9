package ads.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import ads.callback.EventListener2;
import adtype.AdType;

/**
 * Hears every ad event of the ad layer (see {@link AdListenerRegistry}); each method does nothing
 * unless overridden. The ad networks' code reports an event under one of several names; the
 * other names lead to one method each (onAdShowed, onAdClicked, onAdClosed), so a listener
 * overrides that one.
 */
public interface AdListener2 {
    /** An ad of any type has loaded. */
    default void onAdLoaded() {
    }

    /** The top activity changed. */
    default void onActivity(Activity activity) {
    }

    /** A scene that can show an ad was entered. */
    default void onEnterScene(@NonNull String scene) {
    }

    default void onAdShowed(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
    }

    default void onShown(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
        onAdShowed(adType, scene, impressionId);
    }

    default void onAdShown(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
        onAdShowed(adType, scene, impressionId);
    }

    default void onAdDisplayed(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
        onAdShowed(adType, scene, impressionId);
    }

    default void onAdImpression(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
    }

    default void onAdClicked(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
    }

    default void onClicked(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
        onAdClicked(adType, scene, impressionId);
    }

    default void onAdClosed(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
    }

    default void onAdDismissed(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
        onAdClosed(adType, scene, impressionId);
    }

    default void onAdHidden(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
        onAdClosed(adType, scene, impressionId);
    }

    default void onHidden(@NonNull AdType adType, @NonNull String scene, @NonNull String impressionId) {
        onAdClosed(adType, scene, impressionId);
    }

    /** An ad of this type was not shown in the scene; the reason says why ("not_ready"). */
    default void onAdShowFailed(@NonNull AdType adType, @NonNull String scene, String reason) {
        onAdNoImpression(adType, scene, reason);
    }

    default void onAdNoImpression(@NonNull AdType adType, @NonNull String scene, String reason) {
    }

    /** An ad earned the revenue described. */
    default void onAdRevenuePaid(@NonNull EventListener2 adRevenue) {
    }
}
