/*
 * Bundles a kind code and two captured objects into one instance that can be registered as any of
 * several callback types (player result, reward, native-ad load, fragment result and others). Each
 * callback method casts first and second to the types that path expects and forwards them to the
 * real handler, so the constructor arguments must match the callback the instance is registered
 * as, or the cast throws ClassCastException when it fires. Only onFragmentResult reads kind. The
 * native-ad path also mutates the provider's fields and the shared PresenterRegistry stack.
 */
package app.crypto2;

import app.dispatch4.DispatchRunnable10;
import app.dialog.BottomMenuDialogFragment;
import app.dialog5.RenameFileDialogFragment;
import app.download.ui.IconItemProvider;
import app.lifecycle2.Logger2;
import app.player.Controller;
import app.player.RemotePlayer;
import ads.admob2.AdmobNativeAd;
import ads.admob2.NativeAdListener;
import ads.admob2.NativeAdProvider;

import app.callbacks.ResultCallbacks;
import app.cast.core.ResultCallback;
import app.functions.Consumer2;

import com.velvotra.core.PresenterRegistry;
import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.VaultFilesFragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.FragmentResultListener;

import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;

import io.bidmachine.AdRequest;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public final class CallbackDispatcher implements
        ResultCallbacks.Listener,
        ResultCallback,
        IconItemProvider.ItemClickAction,
        OnUserEarnedRewardListener,
        FragmentResultListener,
        Consumer2,
        LazyValue,
        ListenerSet.Event,
        NativeAd.OnNativeAdLoadedListener
{
    /**
     * Read only by onFragmentResult: 3 selects the rename-dialog branch, and any other value
     * selects the delete-confirmation branch.
     */
    public final int kind;
    /**
     * The captured pair; their runtime types are fixed by which callback method will be invoked,
     * not by kind.
     */
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a Boolean. Completion is posted to the player's handler instead of
        // running on the thread that delivered the result.
        final Boolean success = (Boolean) result;
        RemotePlayer plr = (RemotePlayer) first;
        final Controller.CompletionCallback completionCallback = (Controller.CompletionCallback) second;
        plr.handler.post(new DispatchRunnable10(27, success, completionCallback));
    }

    @Override
    public void runTask() {
        // The file is cached through Constants.cacheFile, which is given cb to report back.
        File file = (File) first;
        ResultCallbacks cb = (ResultCallbacks) second;
        Constants.cacheFile(file, cb);
    }

    @Override
    public Object get() {
        LazyValue lz = (LazyValue) second;
        AdRequest rs = (AdRequest) first;
        // The value is computed when get() is called, not when the dispatcher is built, from the
        // captured request and the nested LazyValue.
        return AdRequest.g(rs, lz);
    }

    @Override
    public void invoke(Object result) {
        // The event time and error are fixed at construction while the listener arrives per call,
        // so one instance can be applied to every listener in a set.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) first;
        Exception error = (Exception) second;
        AnalyticsListener listener = (AnalyticsListener) result;
        DefaultAnalyticsCollector.h(eventTime, error, listener);
    }

    @Override
    public void onClick() {
        BottomMenuDialogFragment dialog = (BottomMenuDialogFragment) first;
        // second must be a boxed Integer option index; a null would throw on unboxing.
        dialog.notifyOptionClicked((Integer) second);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdProvider provider = (NativeAdProvider) first;
        NativeAdProvider.AdInfoListener adInfoListener = (NativeAdProvider.AdInfoListener) second;
        NativeAdProvider.LOG.debug("==> onAdLoaded");
        // Caches the ad and its info listener on the provider first, so listeners notified below
        // see the provider holding the ad.
        provider.nativeAd = nativeAd;
        provider.info = adInfoListener;

        provider.retryScheduler.reset();
        // elapsedRealtime is monotonic, so the load age is unaffected by wall-clock changes;
        // loadingStartedAt is cleared once the load has finished.
        provider.loadedAt = SystemClock.elapsedRealtime();
        provider.loadingStartedAt = 0;

        List<AdsManager.AdsListener> list = provider.callbacks.listeners;
        if (!list.isEmpty()) {
            for (AdsManager.AdsListener presenterListener : list) {
                presenterListener.onAdLoaded();
            }
        }

        // Hand the loaded ad to the most recently waiting presenter, if any
        Stack<AdsManager.NativeAdPresenter2> stack = PresenterRegistry.getInstance().presenters;
        AdsManager.NativeAdPresenter2 nativeAdPresenter;
        if (stack.isEmpty()) {
            nativeAdPresenter = null;
        } else {
            // peek, not pop: a presenter is removed only when it turns out to be an Admob one.
            nativeAdPresenter = stack.peek();
        }
        // On handover the provider drops its own reference and starts loading the next ad. With no
        // Admob presenter waiting, the ad stays cached on the provider and the presenter stays
        // registered.
        if (nativeAdPresenter instanceof AdmobNativeAd) {
            // Pops exactly the presenter that was peeked, so each loaded ad goes to one presenter.
            stack.pop();
            ((AdmobNativeAd) nativeAdPresenter).onLoaded(nativeAd, null, (NativeAdListener) adInfoListener);
            provider.nativeAd = null;
            provider.info = null;
            provider.doLoadAd();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Forwards the captured adapter and string, together with the earned reward, to
        // GoogleMediationAdapter.c.
        GoogleMediationAdapter.c((GoogleMediationAdapter) first, (String) second, rewardItem);
    }

    @Override
    public void onFragmentResult(String resultKey, Bundle args) {
        // Kind 3 is a rename-dialog result for VTSearchActivity. Every other kind is treated as a
        // delete confirmation for VaultFilesFragment.
        switch (kind) {
            // VTSearchActivity
            case 3: {
                Logger2 LOG = VTSearchActivity.LOG;
                VTSearchActivity vTSearchActivity = (VTSearchActivity) first;
                String path = (String) second;
                // Defaulting to "" means a bundle with no request_code matches neither branch, so
                // nothing happens and no null comparison occurs.
                String requestCode = args.getString("request_code", "");
                if (requestCode.equals("result_positive")) {
                    String newName = args.getString("args_file_name");
                    // A null or empty name skips the rename, but the dialog below is still
                    // dismissed.
                    if (!TextUtils.isEmpty(newName)) {
                        vTSearchActivity.presenterDelegate.getPresenter().showRename(path, newName);
                    }
                    // Looked up by tag; if the dialog is no longer attached the lookup returns
                    // null and dismissal is skipped.
                    ThemedDialogBuilder dialogFragment = (RenameFileDialogFragment) vTSearchActivity.getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
                    if (dialogFragment != null) {
                        dialogFragment.dismissSafely(vTSearchActivity);
                    }
                } else if (requestCode.equals("result_negative")) {
                    ThemedDialogBuilder dialogFragment2 = (RenameFileDialogFragment) vTSearchActivity.getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
                    if (dialogFragment2 != null) {
                        dialogFragment2.dismissSafely(vTSearchActivity);
                    }
                }
                break;
            }
            // VaultFilesFragment
            default: {
                Logger2 LOG = VaultFilesFragment.logger;
                VaultFilesFragment fragment = (VaultFilesFragment) first;
                List paths = (List) second;
                // A missing flag counts as not confirmed. On confirmation the fragment keeps the
                // list and the presenter receives the same object cast to ArrayList, so second
                // must be an ArrayList.
                if (args.getBoolean("bundle_key_delete_confirmed", false)) {
                    fragment.paths = paths;
                    fragment.presenterDelegate.getPresenter().showItems((ArrayList) paths);
                }
                break;
            }
        }
    }
}
