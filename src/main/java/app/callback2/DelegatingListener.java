/*
 * Bundles many unrelated callback interfaces into one final class that holds a receiver object and
 * an int selector, so a single instance can serve as an activity result handler, an ad callback, a
 * permission callback, an insets listener and more. Each interface method casts target to the
 * class that callback expects. It then either forwards the event to it or runs a short piece of
 * screen logic on it. Methods shared by several uses switch on type to pick the receiver's class,
 * and unmatched values fall to the default branch. A mismatched target and type pair fails only
 * when the callback fires, as a ClassCastException.
 */
package app.callback2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.q2_2;
import com.applovin.impl.v4;
import com.velvotra.core.AdsManager;
import com.jalnolin.activities.TextEditorActivity;
import com.google.ads.mediation.unity.UnityMediationAdapter;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.browser.ui.activity.DetectActivity;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import app.player.ui.CastPlayPresenter;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.belnorex.activities.BaseVideoPlayerActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.VaultFolderFragment;

import io.bidmachine.BidMachine;
import io.bidmachine.Executable;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.rendering.model.PrivacySheetParams;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import analytics.Analytics;
import app.download.ui.WebBrowserTabFragment;
import androidx.camera.core.impl.DeferrableSurface;
import app.compat.InsetsListener;
import app.compat.AdFactory;
import androidx.core.view.WindowInsetsCompat;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import app.util.SystemUtils;
import androidx.core.graphics.Insets;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import mediation.RewardHolder;
import permission.PermissionHelper;
import app.dialog.click.ConfirmDialogFragment;
import app.qrscan.CaptureFragment;
import app.history.HistoryFragment;
import app.qrscan.PermissionResultCallback;
import com.google.firebase.FirebaseApp;
import app.ui.listener3.AdFailedToShowCallback;
import app.ui.listener3.SetSecurityActivity;
import shortcut.ShortcutLoader;
import shortcutmodel.ShortcutItem;
import views.contract.StorageView;
import app.useragent.UserAgentProvider2;

/**
 * Instances hold no logic beyond the casts. Which interface a caller uses decides which method
 * runs, and type only refines that choice inside the switching methods.
 */
public final class DelegatingListener
        implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver,
        TitleBar.ButtonClickListener,
        permission2.RuntimePermissionHelper.PermissionResultCallback,
        InsetsListener,
        androidx.fragment.app.FragmentResultListener,
        AdsManager.NativeAdLoadedListener,
        dialogs.AlertDialog2.OnConfirmListener,
        textmatch.PatternFilter.Condition,
        ShortcutLoader.UrlFilter,
        ComponentFactory,
        OnUserEarnedRewardListener,
        com.applovin.impl.p0_2.c_2,
        app.state.ChangeListener,
        IUnityAdsTokenListener,
        androidx.webkit.WebViewCompat.WebMessageListener,
        LazyValue,
        Executable,
        ListenerSet.Event, androidx.activity.result.ActivityResultCallback {

    /**
     * Read by apply, onActivityResult, get, invoke, onClick and onFragmentResult. The values named
     * here are 0, 2, 4, 6, 12, 15, 17, 23, 24, 26 and 27, and any other value lands in the default
     * branch of whichever switch runs.
     */
    public final int type;
    /**
     * Receiver of the forwarded call, fixed at construction. Its runtime class must match the cast
     * made by the method that fires, or that call throws ClassCastException.
     */
    public final Object target;

    /**
     * Takes the receiver first and the selector second. Nothing is checked here, so a wrong
     * pairing shows up only when a callback runs.
     */
    public DelegatingListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void a(com.applovin.impl.p0_2.b_2 event) {
        // Ignores type and passes the receiver, which must be a p0_2, together with the event to
        // the static p0_2.c.
        com.applovin.impl.p0_2.c((com.applovin.impl.p0_2) target, event);
    }

    @Override
    public Object apply(Object event) {
        // Only type 17 goes to q2_2.t, and every other value, including 0, reaches b_2.z. Both
        // branches cast event to v4.
        switch (type) {
            case 17:
                return q2_2.t((q2_2) target, (v4) event);
            default:
                return com.applovin.impl.sdk.ad.b_2.z((com.applovin.impl.sdk.ad.b_2) target, (v4) event);
        }
    }

    @Override
    public boolean matches(String url) {
        // Uses matches(), so the pattern must cover the whole url rather than a part of it:
        // pattern "a.c" accepts "abc" but rejects "xabc".
        return ((Pattern) target).matcher(url).matches();
    }

    @Override
    public Object create(ComponentContainer container) {
        // The receiver is a Qualified key used to look up the Executor. The other arguments come
        // from fixed lookups: the Context, the FirebaseApp persistence key, the set of
        // HeartBeatConsumer instances and a provider for UserAgentProvider2. A new controller is
        // built on each call.
        return new DefaultHeartBeatController(container.get(Context.class),
                container.get(FirebaseApp.class).getPersistenceKey(),
                container.setOf(Qualified.unqualified(HeartBeatConsumer.class)),
                container.getProvider(UserAgentProvider2.class),
                (Executor) container.get((Qualified) target));
    }

    @Override
    public WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets) {
        // The visibility flag is stored before applyNavigationBarColor because it is passed that
        // field.
        WeatherMainActivity activity = (WeatherMainActivity) target;
        activity.isLightStatusBar = insets.isVisible(2);
        activity.getViewModel().applyNavigationBarColor(activity, activity.getWindow(),
                activity.isLightStatusBar, activity.getStatusBarController());
        // Bottom padding follows the navigation bars, top padding the system bars.
        Insets systemBars = insets.getInsets(7);
        // setPadding replaces all four sides, so any left, top or right padding the view had is
        // reset to zero.
        view.setPadding(0, 0, 0, insets.getInsets(2).bottom);
        // Likewise this view keeps only the top inset, and its other three sides are set to zero.
        activity.findViewById(2131363717).setPadding(0, systemBars.top, 0, 0);
        // The insets are returned exactly as received.
        return insets;
    }

    /**
     * Any result code other than RESULT_OK, including a cancel, leaves the screen
     * unchanged.
     */
    @Override
    public void onActivityResult(Object param) {
        ActivityResult result = (ActivityResult) param;
        switch (type) {
            // Type 4 reloads only after a successful result: first the query results, then the
            // presenter's bookmarks for the current folderId.
            case 4: {
                BookmarkActivity activity = (BookmarkActivity) target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.loadBookmarksForQuery();
                    activity.presenterDelegate.getPresenter().loadBookmarks(activity.folderId);
                }
                break;
            }
            // Any type other than 4 expects a WebBrowserTabFragment. On RESULT_OK it opens the
            // guide page bundled in the app's assets folder.
            default: {
                WebBrowserTabFragment fragment = (WebBrowserTabFragment) target;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    fragment.navigateToUrl("file:///android_asset/guide/index.html");
                }
                break;
            }
        }
    }

    @Override
    public void execute(Object param) {
        // Ignores type. The receiver must be PrivacySheetParams and the argument a Context, and
        // both are passed to e_2.a.
        io.bidmachine.ads.networks.adaptiverendering.e_2.a(
                (PrivacySheetParams) target, (Context) param);
    }

    @Override
    public boolean accept(String url) {
        // Null and empty urls are rejected before the set is read, since TextUtils.isEmpty covers
        // both. Otherwise the test is exact HashSet membership, so "a.com" in the set accepts
        // neither "A.com" nor "a.com/".
        return TextUtils.isEmpty(url) ? false : ((HashSet) target).contains(url);
    }

    @Override
    public Object get() {
        // Types 23, 26 and 27 cast the receiver to three different classes, and 24 expects a
        // Boolean. Any other value treats the receiver as a View.
        switch (type) {
            case 23:
                return io.bidmachine.d_2.d_3.l((io.bidmachine.d_2) target);
            case 24:
                return BidMachine.g((Boolean) target);
            case 26:
                return io.bidmachine.ads.networks.gam.g_2.c((NetworkAdUnit) target);
            case 27:
                return io.bidmachine.ads.networks.gam_dynamic.x_2.a(
                        (io.bidmachine.ads.networks.gam_dynamic.x_2) target);
            default:
                return VisibilityTrackerImpl.b((View) target);
        }
    }

    @Override
    public void invoke(Object listener) {
        // Type 0 reads isLoading from the stored state rather than from the listener, so each
        // listener receives the same value. Every other type passes the stored Tracks and the
        // listener to SimpleBasePlayer.F.
        switch (type) {
            case 0: {
                Player.Listener sinkListener = (Player.Listener) listener;
                SimpleBasePlayer.State state = (SimpleBasePlayer.State) target;
                sinkListener.onIsLoadingChanged(state.isLoading);
                break;
            }
            default:
                SimpleBasePlayer.F(
                        (Tracks) target, (Player.Listener) listener);
                break;
        }
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        DeferrableSurface deferrableSurface = (DeferrableSurface) target;
        // The completer is stored while holding the surface's own lock, so this write is ordered
        // with any other access to terminationCompleter that takes that same lock.
        synchronized (deferrableSurface.lock) {
            deferrableSurface.terminationCompleter = completer;
        }
        // The returned string is a label for the future, built from the surface's toString.
        return "DeferrableSurface-termination(" + deferrableSurface + ")";
    }

    @Override
    public void onPermissionResult(boolean granted) {
        CaptureFragment fragment = (CaptureFragment) target;
        // On a grant the event is tracked and the camera surface is set up. Only after that is the
        // notification permission requested.
        if (granted) {
            Analytics.getInstance().trackEvent("ACT_SuccessGiveAccess", null);
            fragment.initSurfaceView();
            fragment.requestNotificationPermissionIfNeeded();
        } else {
            // With no host activity, a denial only records the failure event below.
            if (fragment.getActivity() != null) {
                // Camera permission is checked again. If it is held after all, the explanation is
                // skipped and the flow goes straight to the notification request.
                if (!PermissionHelper.hasPermission(fragment.getActivity(), "android.permission.CAMERA")) {
                    Analytics.getInstance().trackEvent("ACT_ShowGrantPermission_Explanation", null);
                    AdsManager.getInstance();
                    // The back-to-front time is recorded before the explanation dialog is shown.
                    AdsManager.recordStartTime();
                    // The dialog gets an empty argument bundle, and its listener wraps this
                    // fragment.
                    Bundle bundle = new Bundle();
                    ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                    dialog.setArguments(bundle);
                    dialog.listener = new PermissionResultCallback(fragment);
                    FragmentActivity activity = fragment.getActivity();
                    String simpleName = ConfirmDialogFragment.class.getSimpleName();
                    // The dialog is shown only while the activity is alive and no fragment tagged
                    // ConfirmDialogFragment is present, so a repeated denial does not stack a
                    // second copy.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                            && activity.getSupportFragmentManager().findFragmentByTag(simpleName) == null && !dialog.isAdded()) {
                        dialog.showSafely(activity, simpleName);
                    }
                } else {
                    fragment.requestNotificationPermissionIfNeeded();
                }
            }
            // This failure event is recorded on every denial, whether or not the dialog was shown.
            Analytics.getInstance().trackEvent("ACT_FailToGiveAccess", null);
        }
    }

    /**
     * Confirming closes the TextEditorActivity. Neither the dialog argument nor type is read.
     */
    @Override
    public void onConfirm(dialogs.AlertDialog2 dialog) {
        ((TextEditorActivity) target).finish();
    }

    @Override
    public void onNativeAdLoaded() {
        // Nothing happens when no ad presenter exists, when it is not ready, or when the activity
        // is finishing.
        SetSecurityActivity activity = (SetSecurityActivity) target;
        AdsManager.NativeAdPresenter2 presenter = activity.bannerAd;
        if (presenter != null && presenter.isReady() && !activity.isFinishing()) {
            // Screens wider than 600dp use the wide ad layout.
            boolean wideScreen = SystemUtils.getScreenSizeDp(activity).width > 600.0F;
            // The ad view is inflated only on the first
            // load, while the container is still hidden. Later loads reuse the existing child.
            if (activity.adContainer.getVisibility() == View.GONE) {
                activity.adContainer.setVisibility(View.VISIBLE);
                // Clearing the container first leaves exactly one ad view in it after the add.
                activity.adContainer.removeAllViews();
                // Full width, height sized to the ad.
                activity.adContainer.addView(wideScreen
                                ? AdFactory.wideLayout().createView(activity)
                                : AdFactory.compactLayout().createView(activity),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // show runs on every ready load and picks the layout spec from the same width test as
            // the inflated view. At 720dp wide the wide spec is used; at 360dp the compact one.
            activity.bannerAd.show(activity.adContainer,
                    wideScreen
                            ? AdFactory.wideLayout().getLayoutSpec()
                            : AdFactory.compactLayout().getLayoutSpec(),
                    "N_SET_SECURITY", new AdFailedToShowCallback(activity));
        }
    }

    @Override
    public void onPostMessage(WebView webView, androidx.webkit.WebMessageCompat message, Uri sourceOrigin,
                              boolean isMainFrame, androidx.webkit.JavaScriptReplyProxy replyProxy) {
        ((WebViewBridgeInterface) target).onHandleInvocation(
                webView, message, sourceOrigin, isMainFrame, replyProxy);
    }

    @Override
    public void onUnityAdsTokenReady(String token) {
        // Passes the receiver, which must be SignalCallbacks, together with the token to
        // UnityMediationAdapter.a.
        UnityMediationAdapter.a((SignalCallbacks) target, token);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        RewardHolder holder = (RewardHolder) target;
        // The reward is passed on only while the holder has a callback; when it has none, the
        // reward is dropped.
        MediationRewardedAdCallback callback = holder.callback;
        if (callback != null) {
            callback.onUserEarnedReward(rewardItem);
        }
    }

    @Override
    public void onClick(View view) {
        // Type 2 handles the history title bar. Any other type stops the video player and closes
        // its activity.
        switch (type) {
            case 2: {
                HistoryFragment fragment = (HistoryFragment) target;
                // The click is tracked even when the bar is already in edit mode.
                Analytics.getInstance().trackEvent("CLK_HistoryAllEdit", null);
                TitleBar.TitleMode titleMode = fragment.titleBar.getTitleMode();
                TitleBar.TitleMode editMode = TitleBar.TitleMode.Edit;
                // setTitleMode is called only on a change, so a repeat click leaves the bar as it
                // is.
                if (titleMode != editMode) {
                    fragment.titleBar.setTitleMode(editMode);
                }
                break;
            }
            default: {
                BaseVideoPlayerActivity activity = (BaseVideoPlayerActivity) target;
                activity.stopPlayback();
                activity.finish();
                break;
            }
        }
    }

    @Override
    public void onFragmentResult(String event, Bundle bundle) {
        // Type 6 closes DetectActivity, 12 adds a website shortcut and 15 starts detection. All
        // other types add a folder in the vault.
        switch (type) {
            case 6: {
                DetectActivity activity = (DetectActivity) target;
                // The finishing check keeps a second result from calling finish again.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                break;
            }
            case 12: {
                WebsiteShortcutActivity activity = (WebsiteShortcutActivity) target;
                WebsiteShortcutActivity.LOG.debug("getChildFragmentManager");
                // Any other request key is ignored after the debug line.
                if ("request_add_website_shortcut".equals(event)) {
                    // Missing keys default to an empty string, so both values must be non-empty:
                    // title "News" with url "" adds nothing.
                    String title = bundle.getString("title", "");
                    String url = bundle.getString("url", "");
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                        ShortcutItem shortcut = new ShortcutItem();
                        shortcut.url = url;
                        shortcut.title = title;
                        shortcut.iconRes = 0;
                        activity.presenterDelegate.getPresenter().addWebsiteShortcut(shortcut);
                    }
                }
                break;
            }
            case 15:
                ((CastPlayPresenter.SeekListener) ((FullScreenVideoWidgetController) target).playerListener).presenter.startDetection();
                break;
            default: {
                VaultActivity activity = (VaultActivity) target;
                // A missing folder_name key yields null, which is passed on as the folder name.
                String folderName = (String) bundle.get("folder_name");
                Analytics.getInstance().trackEvent("create_folder_in_vault", null);
                // The fragment is looked up by tag "f1". If it is not present, nothing is shown,
                // although the event above has already been tracked.
                VaultFolderFragment fragment = (VaultFolderFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
                if (fragment != null) {
                    // The bound presenter is VTFolderPresenter, whose contract is StorageView.
                    ((StorageView) (Object) fragment.presenterDelegate.getPresenter()).showStorageFolder(fragment.requireContext(), folderName);
                }
                break;
            }
        }
    }
}
