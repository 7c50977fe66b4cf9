/*
 * Bundles many unrelated callbacks into one class: each callback casts the stored target to the
 * type it needs and forwards the call to it, so an instance can only serve the callbacks that
 * match its target's runtime type. Any other callback fails with a ClassCastException. Only
 * onNativeAdLoaded reads kind, to choose between two targets. The heavier paths are these: a
 * drag-selection range updates a file adapter's selection, a passcode result saves the PIN and may
 * offer fingerprint setup, a native ad fills a container, and a save click logs an event before
 * saving.
 */
package io.bidmachine.media3.exoplayer;

import app.ui.list2.VideoFileAdapter;
import adlayout.NativeAdLayout;
import app.compat.AdFactory;
import analytics.Analytics;
import callback.ResultHandler;
import app.lifecycle2.Logger2;
import app.log2.PrefsHelper;
import compat.FingerprintCompat;
import ads.mediation.AdManager;
import app.browser.videolist.AdShowFailedListener;
import app.browser.videolist.MediaSelectFragment;
import fingerprint.FingerprintAuthenticator;
import app.ui3.AdResultActivity;
import app.qrcode.ui.LoggingAdListener;
import app.vault2.FingerprintTipDialogFragment;
import app.vault2.PinStore;
import app.vault2.VaultResultFormatter;
import text.StringUtils;
import app.file2.AppUtils;
import app.vault.DisplaySettings;
import app.vault.DragSelectTouchListener;

import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;

import com.velvotra.core.AdsManager;
import com.belrovio.mireria.ui.activity.CleanJunkActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.security.PasscodeLockActivity;

import io.bidmachine.Executable;
import io.bidmachine.M_2;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.offline.DownloadManager;
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;
import io.bidmachine.media3.exoplayer.trackselection.ExoTrackSelection;
import io.bidmachine.media3.exoplayer.trackselection.RandomTrackSelection;
import io.bidmachine.media3.exoplayer.trackselection.TrackSelectionUtil;

import java.util.HashMap;
import java.util.Set;

import net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity;
import net.pubnative.lite.sdk.views.CloseableContainer;

public final class CallbackAdapter implements ListenerSet.Event, RequirementsWatcher.Listener,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory, Executable, AdResultActivity.ResultCallback,
        DragSelectTouchListener.RangeSelectListener, AdsManager.NativeAdLoadedListener, ResultHandler,
       CloseableContainer.OnCloseListener, StringUtils.Callback, TitleBar.ButtonClickListener {
    /**
     * Read only by onNativeAdLoaded; every other callback ignores it.
     */
    public final int kind;
    /**
     * Cast without checks by each callback, so it must match the interface whose method is
     * invoked.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Resumes the clean on the activity held by the CleanCallback target.
     */
    @Override
    public void onContinue() {
        ((CleanJunkActivity.CleanCallback) target).activity.continueClean();
    }

    /**
     * Start and end are list positions, which getDataPosition maps to data positions before the
     * inclusive loop. For example, start 3 and end 5 map to, say, 2 and 4, so items 2, 3 and 4
     * change. If the start maps past the end, the loop body never runs.
     */
    @Override
    public void onRangeSelected(int start, int end, boolean selected) {
        Logger2 logger = VaultFilesFragment.logger;
        VaultFilesFragment fragment = (VaultFilesFragment) target;
        fragment.getClass();
        String message = "<<>> onSelectChange, start: " + start + ", end: " + end + ", selected: " + selected;
        VaultFilesFragment.logger.debug(message);
        // getDataPosition gives -1 for a position with no item; if either end is -1, the whole range
        // is skipped.
        int startPosition = fragment.filesAdapter.getDataPosition(start);
        int endPosition = fragment.filesAdapter.getDataPosition(end);
        if (selected) {
            VideoFileAdapter adapter = fragment.filesAdapter;
            adapter.getClass();
            if (startPosition != -1 && endPosition != -1) {
                for (; startPosition <= endPosition; startPosition++) {
                    // Selecting skips items that are already selected, so they get no redundant
                    // change notification. The deselect branch below notifies every position in
                    // the range whether or not it was selected.
                    if (!adapter.isSelected(startPosition)) {
                        adapter.selectPosition(startPosition);
                        // Passing selectionPayload as the payload asks the adapter for a partial rebind
                        // instead of a full one.
                        adapter.notifyItemChanged(adapter.toAdapterPosition(startPosition), adapter.selectionPayload);
                    }
                }
            }
        } else {
            VideoFileAdapter adapter = fragment.filesAdapter;
            adapter.getClass();
            if (startPosition != -1 && endPosition != -1) {
                for (; startPosition <= endPosition; startPosition++) {
                    adapter.deselectPosition(startPosition);
                    adapter.notifyItemChanged(adapter.toAdapterPosition(startPosition), adapter.selectionPayload);
                }
            }
        }
    }

    /**
     * Delegates to a static helper on the RandomTrackSelection.Factory target, passing the
     * definition unchanged.
     */
    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) target, definition);
    }

    @Override
    public void onActivityResult(Object data) {
        ActivityResult result = (ActivityResult) data;
        Logger2 logger = PasscodeLockActivity.LOG;
        PasscodeLockActivity activity = (PasscodeLockActivity) target;
        activity.getClass();
        // A result code of -1 is Activity.RESULT_OK. Any other code does nothing, and the activity
        // stays open.
        if (result.getResultCode() == -1) {
            // Stores the passcode held by the activity, then turns the lock preference on.
            new PinStore(activity).savePin(activity.passcode);
            PrefsHelper prefs = DisplaySettings.prefs;
            prefs.putBoolean(activity, "enable_lock", true);
            // Offer the fingerprint setup dialog once, if the device can use a fingerprint
            fingerprintCheck: {
                // The tip is offered only when the preference flag is still false and the
                // authenticator reports support. Nothing in this method sets that flag.
                if (!prefs.getBoolean(activity, "has_show_set_fingerprint_tip", false)
                        && ((FingerprintAuthenticator) VaultResultFormatter.getInstance(activity).target).context.isSupported()) {
                    FingerprintAuthenticator authenticator = (FingerprintAuthenticator) VaultResultFormatter.getInstance(activity).target;
                    authenticator.getClass();
                    // A null manager, an unusable manager or any exception leaves the labelled
                    // block, so the code falls through to finish the activity.
                    try {
                        FingerprintManager manager = FingerprintCompat.Impl.getManager(authenticator.context.appContext);
                        if (manager == null) {
                            break fingerprintCheck;
                        }
                        if (!FingerprintCompat.Impl.isUsable(manager)) {
                            break fingerprintCheck;
                        }
                    } catch (Exception e) {
                        FingerprintAuthenticator.LOG.error(null, e);
                        break fingerprintCheck;
                    }
                    // Shows the tip dialog and registers a result listener for "request_key". It
                    // then returns without setting a result or finishing, which leaves those steps
                    // to the listener.
                    activity.showDialogFragment(new FingerprintTipDialogFragment(), "SetFingerprintVerificationDialogFragment");
                    activity.getSupportFragmentManager().setFragmentResultListener("request_key", activity,
                            new io.bidmachine.ads.networks.adaptiverendering.b_2(activity, 6));
                    return;
                }
            }
            // Reached when no tip is shown: reports RESULT_OK and closes the passcode screen.
            activity.setResult(-1);
            activity.finish();
        }
    }

    /**
     * Adds the view to the Set target; a view already in the set is not added twice.
     */
    @Override
    public void execute(Object view) {
        ((Set) target).add((View) view);
    }

    @Override
    public void invoke(Object listener) {
        // Passes the parameters target and the listener to a static helper.
        s_2.k((TrackSelectionParameters) target, (Player.Listener) listener);
    }

    @Override
    public void onClose() {
        ((HyBidRewardedActivity) target).closeButtonClicked();
    }

    @Override
    public void onNativeAdLoaded() {
        // kind 6 expects a MediaSelectFragment; every other kind expects a
        // ScanResultActivity.
        switch (this.kind) {
            case 6:
                MediaSelectFragment fragment = (MediaSelectFragment) this.target;
                AdManager.NativeAdPresenter presenter = fragment.adView;
                // Shows the ad only if a presenter exists, it reports loaded and the fragment is
                // still attached; otherwise the callback does nothing.
                if (presenter != null && presenter.isLoaded() && !fragment.isDetached()) {
                    int wide;
                    // A screen wider than 600 dp picks the wide layout. For example, a 720 dp
                    // tablet gets wide, while a 411 dp phone gets compact.
                    if (AppUtils.getScreenSizeDp(fragment.requireActivity()).width > 600.0F) {
                        wide = 1;
                    } else {
                        wide = 0;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE. The placeholder layout is inflated
                    // only when the container is hidden, so a visible container keeps its current
                    // children. The layout params -1 and -2 mean MATCH_PARENT width and
                    // WRAP_CONTENT height.
                    if (fragment.adsContainer.getVisibility() == 8) {
                        fragment.adsContainer.setVisibility(0);
                        fragment.adsContainer.removeAllViews();
                        fragment.adsContainer.addView(
                                wide != 0 ? AdFactory.wideLayout().createView(fragment.requireContext())
                                        : AdFactory.compactLayout().createView(fragment.requireContext()),
                                new ViewGroup.LayoutParams(-1, -2));
                    }
                    // The same wide flag chooses the layout resource, so the ad binds to the
                    // layout that was just inflated.
                    fragment.adView.showAd(fragment.adsContainer,
                            wide != 0 ? AdFactory.wideLayout().getLayout() : AdFactory.compactLayout().getLayout(),
                            "N_ImageVideoSelectDialog", new AdShowFailedListener(fragment));
                }
                return;
            default:
                ScanResultActivity activity = (ScanResultActivity) this.target;
                // Makes the result card visible before the ad is shown into it. Unlike kind 6,
                // this branch does not check whether the ad is loaded.
                activity.resultCardContainer.setVisibility(0);
                activity.adContainer.showAd(activity.resultCardContainer, new NativeAdLayout(2131559553),
                        "N_ScanResult", new LoggingAdListener());
        }
    }

    @Override
    public void onRequirementsStateChanged(RequirementsWatcher watcher, int state) {
        // Forwards the watcher and its new requirements state to a static DownloadManager helper.
        DownloadManager.b((DownloadManager) target, watcher, state);
    }

    @Override
    public void onSaveClicked() {
        Logger2 logger = ScanResultProductActivity.LOG;
        ScanResultProductActivity activity = (ScanResultProductActivity) target;
        activity.getClass();
        Analytics analytics = Analytics.getInstance();
        HashMap map = new HashMap();
        // The event is always tracked, without a scene when scanResult is null. Saving happens
        // only when a result exists.
        if (activity.scanResult != null) {
            map.put("scene", activity.scanResult.type.name());
        }
        analytics.trackEvent("CLK_Save_ScanResult", map);
        if (activity.scanResult != null) {
            activity.saveScanResult(new M_2(activity, 15));
        }
    }
}
