/*
 * Hosts every browser tab as a fragment in one container, and routes the browser's callbacks to
 * dialogs, other screens and the presenter. The presenter sends the tab list to handleMessage,
 * which drops fragments for tabs no longer listed, then calls navigateToTab. navigateToTab hides
 * the old tab's fragment and shows or creates the new one; fragments are found by a tag built from
 * the tab id, and currentTabId is the state the tab methods share. onCreate registers the result
 * launchers, back handler, EventBus subscriber and permission receiver, and checkAndShowPage runs
 * the launch-time prompts once the screen is resumed; onDestroy undoes those registrations.
 * showStatus reads the intent's "from" extra and turns it into a TaskOptions, or null, for the
 * presenter.
 */
package com.sollevik.feature.browser.ui.activity;

import app.async.BundleBuilder;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.applovin.impl.IncognitoEditUrlResultCallback;
import com.applovin.impl.mediation.ads.h_2;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity;
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.browser.ui.presenter.MainPresenter;
import com.sollevik.feature.browser.ui.view.NewTabAnimationView;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.common.ui.view.ShowcaseView;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

import androidx.activity.OnBackPressedCallback;

import contract.MainPresenterContract;
import app.view.MainView;

import app.dialog2.ConfirmOpenAppDialog;
import app.dialog2.DownloadConfirmDialog;
import dialog.DownloadVideosPromptDialog;
import app.dialog2.ClearHistoryDialog;
import app.dialog2.LicenseDowngradeDialog;
import app.dialog2.WebElementOptionsDialog;

import app.logging.DebugLog;

import app.download.ui.ActivityCallbackHandler;
import app.download.ui.AnalyticsListenerCallback;
import app.download.ui.CrashFeedbackDialog;
import app.download.ui.HomeCallbackAdapter;
import app.download.ui.WebBrowserMenuCallback;
import app.download.ui.WebBrowserTabFragment;

import io.bidmachine.media3.exoplayer.o0_2;
import io.bidmachine.media3.exoplayer.p0_2;
import io.bidmachine.media3.exoplayer.MenuActionHandler;

import app.dispatch4.ActionRunnable8;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import app.media2.SetDefaultBrowserPrompter;
import app.media2.UiUtils;
import app.media2.VolleyCacheHolder;
import app.media2.WebBrowserUtils;

import ads2.AdManager;
import dravovex.InterstitialAdController;

import app.prefs.BrowserPrefs;
import app.remoteconfig.AppSettings;
import app.remoteconfig.FileActionListener;
import app.analytics.EventTracker;
import events.CommonEventReporter;
import app.util.SystemUtils;
import app.permission.PermissionRequester;
import app.browser.callback.BrowserCallback;
import app.browser.ui.DeferredAction;
import app.browser.ui2.NewTabAlphaUpdateListener;
import app.browser.ui2.NewTabShowAnimatorListener;
import app.callback2.AdTimerStarter;
import app.callback2.EventLogCallback;
import app.callback2.ExitConfirmConsumer;
import callback.OpenTabAction;
import app.callback2.TabClickListener;
import app.callback2.TabLoadRunnable;
import app.callback2.TabPurgeListener;
import app.callback2.UmpCompleteListener;
import app.dialogs.ConsentDialogFragment;
import app.dialogs.ConsentManager;
import state.MatrixSource;
import app.network2.NoOpReceiver;
import billing.license.LicenseCache;
import app.license.LicenseStatusEvent;
import app.logging.LogHelper;
import downloadmodel.TabInfo;
import downloadmodel.TaskOptions;
import clean.SubPageChecker;
import premium.PremiumProvider;
import purchase.AppLaunchResultCallback;
import strings.StringConcat;
import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main browser screen. The presenter is bound through the annotation and reached as
 * presenterHolder.getPresenter(). The MainView and BrowserCallback methods below are called by the
 * presenter and by the tab fragments.
 */
@BindPresenter(MainPresenter.class)
public class MainActivity extends OBBaseActivity<MainPresenterContract> implements MainView, BrowserCallback {

    public static final Logger2 LOG = new Logger2("MainActivity");

    /**
     * Checked and requested only below API 30, in downloadWithStoragePermission. On newer devices
     * downloads go to the presenter without this check.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Each launcher below is assigned in onCreate through registerForActivityResult, so all of
     * them are null until onCreate reaches that point. Any launch before then would fail.
     */
    public ActivityResultLauncher<Intent> bookmarkEditLauncher;
    public ActivityResultLauncher<Intent> incognitoEditLauncher;
    public ActivityResultLauncher<Intent> weatherLauncher;
    public ActivityResultLauncher<Intent> appLaunchLauncher;
    public ActivityResultLauncher<Intent> bookmarkLauncher;
    public ActivityResultLauncher<Intent> setAsDefaultLauncher;
    public ActivityResultLauncher<Intent> fileChooserLauncher;
    public ActivityResultLauncher<Intent> mediaLauncher;
    public ActivityResultLauncher<Intent> manageTabLauncher;
    public ActivityResultLauncher<Intent> fileLauncher;
    public ActivityResultLauncher<Intent> editUrlLauncher;
    public ActivityResultLauncher<Intent> downloadManagerLauncher;
    /**
     * Bundle passed to onCreate. It is null on a fresh start, and showStatus handles the launch
     * intent only in that case, so a recreated activity does not run it a second time.
     */
    public Bundle savedState;

    /**
     * Overlay that plays the new-tab animation. Its isRunning flag lets the back handler interrupt
     * the animation instead of leaving the screen.
     */
    public NewTabAnimationView newTabAnimationView;
    public PermissionRequester permissionHelper;
    /**
     * Callback the WebView supplied with the latest file chooser request, kept until the chooser
     * launched from onShowFileChooser returns.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Id of the tab whose fragment is shown. It starts at 0, and navigateToTab updates it before
     * it builds the tag of the fragment to show.
     */
    public long currentTabId;
    /**
     * Launch source taken from the intent in showStatus. showStatus resets it to null for several
     * sources, and onResume compares it against four of them.
     */
    public String launchFrom;

    /**
     * onDestroy treats the holder's cacheDir field as a CountDownTimer and cancels it if it is
     * non-null. The constructor starts that field as null.
     */
    public VolleyCacheHolder timerHolder;

    /** The back press handler of this screen; ExitConfirmConsumer reaches the activity through it. */
    public abstract class ExitHandler extends OnBackPressedCallback {
        /**
         * Lets code that only holds the callback reach the activity. ExitConfirmConsumer is built
         * from the handler instance, not from the activity.
         */
        public final MainActivity activity = MainActivity.this;

        public ExitHandler() {
            // Passing true makes the callback enabled from the start, so the dispatcher routes
            // every back press to it.
            super(true);
        }
    }

    /**
     * Creates the timer holder with an empty slot. Only onDestroy reads the slot back.
     */
    public MainActivity() {
        VolleyCacheHolder holder = new VolleyCacheHolder();
        holder.cacheDir = null;
        timerHolder = holder;
    }

    /**
     * Builds a fragment tag from a tab id. The same id always gives the same tag, so navigateToTab
     * and getCurrentTabFragment can look a fragment up by id alone. handleMessage compares these
     * tags with the fragments it finds to detect closed tabs.
     */
    public static String buildTabTag(long tabId) {
        return StringConcat.concat(tabId, "wb://tabId=");
    }

    /**
     * Looks up the fragment of currentTabId by its tag. It returns null when no fragment has that
     * tag or when the fragment is not a WebBrowserTabFragment, so callers must check for null.
     */
    @Nullable
    public final WebBrowserTabFragment getCurrentTabFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(buildTabTag(currentTabId));
        if (currentFragment instanceof WebBrowserTabFragment) {
            return (WebBrowserTabFragment) currentFragment;
        }

        return null;
    }

    /**
     * Keeps only the tab fragments from everything the fragment manager holds. The list is sized
     * to the full fragment count, so it never has to grow.
     */
    public final ArrayList<WebBrowserTabFragment> getBrowserTabFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        ArrayList<WebBrowserTabFragment> tabFragments = new ArrayList<>(fragments.size());
        for (Fragment fragment : fragments) {
            if (fragment instanceof WebBrowserTabFragment) {
                tabFragments.add((WebBrowserTabFragment) fragment);
            }
        }

        return tabFragments;
    }




    /**
     * Brings the fragments in line with the presenter's tab list, then selects a tab and sets
     * night mode. For example, if the list holds tabs 1 and 2 while fragments exist for 1, 2 and
     * 3, the fragment for 3 is removed and the tab matching currentTabId is shown.
     */
    @Override
    public final void handleMessage(ArrayList<TabInfo> tabInfoList, long currentTabId, boolean toIncognitoMode, Message msgFromParentWebView) {
        // Holds tags rather than ids so the set can be checked directly against Fragment.getTag().
        Set<String> showingFragmentTags = new HashSet<>();
        for (TabInfo tabInfo : tabInfoList) {
            showingFragmentTags.add(buildTabTag(tabInfo.tabId));
        }


        // Fragments are collected first and removed afterwards in one transaction. This avoids
        // changing the fragment manager while its fragments are being looped over.
        List<WebBrowserTabFragment> toRemoveFragments = new ArrayList<>();
        ArrayList<WebBrowserTabFragment> currentTabFragments = getBrowserTabFragments();
        for (WebBrowserTabFragment tabFragment : currentTabFragments) {
            if (!showingFragmentTags.contains(tabFragment.getTag())) {
                toRemoveFragments.add(tabFragment);
            }
        }
        if (!toRemoveFragments.isEmpty()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (WebBrowserTabFragment tabFragment : toRemoveFragments) {
                fragmentTransaction.remove(tabFragment);
            }
            // Allows removal even after the state has been saved, for example when the presenter
            // calls back while the activity is going to the background.
            fragmentTransaction.commitAllowingStateLoss();
        }


        // Removal runs before this check, so an empty list still clears every tab fragment before
        // the method returns.
        if (tabInfoList.isEmpty()) {
            LOG.error("Tabs are empty, should not be here!", null);
            return;
        }


        // Finds the entry of the requested tab. The loop breaks at the first match, so if an id
        // appears twice the first entry wins.
        TabInfo currentTabInfo = null;
        for (TabInfo tabInfo : tabInfoList) {
            if (tabInfo.tabId == currentTabId) {
                currentTabInfo = tabInfo;
                break;
            }
        }
        // The opener message is passed on only when the requested tab is found. The fallback to
        // the first tab sends null, because the message belongs to the missing tab.
        if (currentTabInfo != null) {
            navigateToTab(currentTabId, msgFromParentWebView, currentTabInfo.url, toIncognitoMode);
        } else {
            LOG.error("Current tab id is not available, show the first tab", null);
            TabInfo tabInfo = tabInfoList.get(0);
            navigateToTab(tabInfo.tabId, null, tabInfo.url, toIncognitoMode);
        }


        // Incognito forces dark mode on this activity. Otherwise the app-wide setting applies
        // again.
        if (BrowserPrefs.isCurrentTabInIncognito(MatrixSource.get(this).browserMode)) {
            setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            setLocalNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        }
    }

    /**
     * Changes the delegate only when the mode differs. Setting a new local night mode can recreate
     * the activity, so an unchanged value must not be set again.
     */
    public final void setLocalNightMode(int localNightModeTemp) {
        if (getDelegate().getLocalNightMode() != localNightModeTemp) {
            LOG.debug("changeLocalNightMode.");
            getDelegate().setLocalNightMode(localNightModeTemp);
        }
    }

    /**
     * Shows the fragment for tabId and loads newUrl in it, creating the fragment if it does not
     * exist yet. All changes go into one transaction.
     */
    public final void navigateToTab(long tabId, Message msgFromParentWebView, String newUrl, boolean toIncognitoMode) {
        LogHelper.appendAndLog(new StringBuilder("==> navigate, tabId: ").append(tabId).append(", url: ").append(newUrl)
                .append(", msgFromParentWebView: "), msgFromParentWebView != null ? "NotNull" : "Null", LOG);
        // Returns when the tab is already shown and there is no URL to load. A repeated call for
        // the current tab then costs nothing.
        if (currentTabId == tabId && TextUtils.isEmpty(newUrl)) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


        // When the tab changes, the previous fragment is hidden rather than removed, so it keeps
        // its WebView and page state for a later switch back.
        if (currentTabId != tabId) {
            String oldTabTag = buildTabTag(currentTabId);
            WebBrowserTabFragment fragment = (WebBrowserTabFragment) getSupportFragmentManager().findFragmentByTag(oldTabTag);
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
        // Must be updated before the tag below is built, because that tag has to point at the new
        // tab.
        currentTabId = tabId;


        String fragmentTag = buildTabTag(currentTabId);
        WebBrowserTabFragment fragment = (WebBrowserTabFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            fragmentTransaction.show(fragment);
            fragment.navigateToUrl(newUrl);
        } else {
            WebBrowserTabFragment webBrowserTabFragment = new WebBrowserTabFragment();
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putLong("wbt://tab_id", tabId);
            fragmentArgs.putString("wbt://new_url", newUrl);
            fragmentArgs.putParcelable("wbt://opener_message", msgFromParentWebView);
            // The code stores 2 for incognito and 1 for normal; onTabClosed passes the same
            // encoding to the tab manager.
            fragmentArgs.putInt("browser_mode", toIncognitoMode ? 2 : 1);
            webBrowserTabFragment.setArguments(fragmentArgs);
            fragmentTransaction.add(R.id.fragment_container, webBrowserTabFragment, fragmentTag);
        }

        // commitAllowingStateLoss lets a switch succeed after onSaveInstanceState, at the risk of
        // that change being lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Launches the file chooser intent that the WebView built. It returns false when either
     * argument is null, so the WebView treats the request as not handled.
     */
    @Override
    public final boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (filePathCallback == null || fileChooserParams == null) {
            return false;
        }

        // Stored so the result of fileChooserLauncher can later be delivered to the page. A newer
        // request replaces any earlier callback.
        this.filePathCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        fileChooserLauncher.launch(intent);
        // Returning true tells the WebView that this activity now owns the request and will answer
        // through the callback.
        return true;
    }

    /**
     * Logs the name of the downgrade type, where 1 to 4 map to the names in the switch and any
     * other value logs "null". It then shows the downgrade dialog unless one is already showing.
     */
    @Override
    public final void showCode(final int downgradeType, final String downgradedProductId) {
        String logString = "showLicenseDowngraded downgradedType ";
        switch (downgradeType) {
            case 1:
                logString += "OTHER_REASON";
                break;
            case 2:
                logString += "LIFE_TIME_TO_FREE";
                break;
            case 3:
                logString += "SUBS_TO_FREE_PAUSED";
                break;
            case 4:
                logString += "SUBS_TO_FREE_EXPIRED";
                break;
            default:
                logString += "null";
                break;
        }
        LOG.debug(logString);

        FragmentManager fragmentManager = getSupportFragmentManager();
        final String tag = "license_downgraded_dialog";
        // The tag lookup prevents duplicates: a second downgrade report while the dialog is open
        // is ignored.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            LOG.debug("License Downgrade Dialog has already been shown, skip a new show request");
            return;
        }

        LicenseDowngradeDialog.newDowngradeInstance(downgradeType, downgradedProductId)
                .showSafely(this, tag);
    }

    /**
     * Shown when acceleration is turned on; showHeaderView shows the matching message for turning
     * it off.
     */
    @Override
    public final void hideAllViews() {
        Toast.makeText(this, getString(R.string.toast_acceleration_enabled), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showHint2() {
        Toast.makeText(getApplicationContext(), getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens an external app directly when third-party apps are allowed or when the target is the
     * one store package named in the check. In every other case the user must confirm in a dialog
     * first.
     */
    @Override
    public final void onStartExternalActivity(Intent intent, String packageName, boolean allowThirdPartyApps) {
        // NEW_TASK and SINGLE_TOP start the target in its own task. A failed start, such as a
        // missing handler, is only logged.
        if (allowThirdPartyApps || "com.android.vending".equalsIgnoreCase(packageName)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                startActivity(intent);
            } catch (Exception e) {
                LOG.error(null, e);
            }
            return;
        }

        // The intent and package name go into the dialog's arguments, so the dialog can start the
        // app itself once the user confirms.
        ConfirmOpenAppDialog dialogFragment = new ConfirmOpenAppDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent", intent);
        bundle.putString("package_name", packageName);
        dialogFragment.setArguments(bundle);
        dialogFragment.showSafely(this, "OpenAppConfirmDialogFragment");
    }

    /**
     * Opens the bookmark editor for an existing bookmark. The result comes back through
     * bookmarkEditLauncher.
     */
    @Override
    public final void onBookmarkSelected(BookmarkInfo bookmarkInfo) {
        String name = bookmarkInfo.title;
        String url = bookmarkInfo.url;

        Intent intent = new Intent(this, BookmarkEditActivity.class);
        // Null or empty title and URL become empty strings, so the editor never receives a null
        // extra.
        intent.putExtra("bookmark_name", !TextUtils.isEmpty(name) ? name : "");
        intent.putExtra("bookmark_url", !TextUtils.isEmpty(url) ? url : "");
        intent.putExtra("bookmark_id", bookmarkInfo.id);
        intent.putExtra("bookmark_parent_id", bookmarkInfo.parentId);
        bookmarkEditLauncher.launch(intent);
    }

    /**
     * Opens the bookmark list. Its result is delivered to the callback registered for
     * bookmarkLauncher.
     */
    @Override
    public final void onShowMenu() {
        Intent intent = new Intent(this, BookmarkActivity.class);
        bookmarkLauncher.launch(intent);
    }

    /**
     * Shows the download confirmation dialog with the download details in its arguments. A missing
     * user agent is stored as an empty string.
     */
    @Override
    public final void onSaveBookmark(String downloadUrl, String name, String mimeType, String referrerUrl, String userAgent) {
        DownloadConfirmDialog dialogFragment = new DownloadConfirmDialog();
        Bundle bundle = BundleBuilder.create("url", downloadUrl, "mime_type", name);
        bundle.putString("file_name", mimeType);
        bundle.putString("referrer_url", referrerUrl);
        bundle.putString("user_agent", !TextUtils.isEmpty(userAgent) ? userAgent : "");
        dialogFragment.setArguments(bundle);
        dialogFragment.showSafely(this, "DownloadConfirmDialogFragment");
    }

    /**
     * Shows an options dialog for a long-pressed page element. It receives the source tab id, the
     * link, image and text values, and the page URL.
     */
    @Override
    public final void onSaveHistory(long fromTabId, String url, String imageUrl, String text, String webViewCurrentUrl, String userAgent) {
        WebElementOptionsDialog optionsDialog = new WebElementOptionsDialog();
        Bundle arguments = new Bundle();
        arguments.putLong("from_tab_id", fromTabId);
        arguments.putString("url", url);
        arguments.putString("img_url", imageUrl);
        arguments.putString("text", text);
        arguments.putString("web_view_current_url", webViewCurrentUrl);
        arguments.putString("user_agent", !TextUtils.isEmpty(userAgent) ? userAgent : "");
        optionsDialog.setArguments(arguments);
        optionsDialog.showSafely(this, "WebElementOptionsDialogFragment");
    }

    /**
     * Opens the incognito URL editor. overridePendingTransition(0, 0) removes the default
     * transition so the editor appears at once.
     */
    @Override
    public final void onReload() {
        Intent incognitoEditIntent = new Intent(this, IncognitoEditUrlActivity.class);
        incognitoEditLauncher.launch(incognitoEditIntent);
        overridePendingTransition(0, 0);
    }

    /**
     * Passes the closed tab's id to the presenter, which decides which tab is shown next.
     */
    @Override
    public final void onCloseTab(long tabId) {
        presenterHolder.getPresenter().showId(tabId);
    }

    /**
     * Opens the tab manager once the interstitial has been dismissed, passing the mode in the same
     * 2/1 encoding that navigateToTab uses.
     */
    @Override
    public final void onTabClosed() {
        InterstitialAdController.getInstance().showInterstitial(this, "I_OpenTabManage", new InterstitialAdController.AdShowCallback() {
            @Override
            public final void onAdDismissed() {
                Intent intent = new Intent(MainActivity.this, WebBrowserManageTabActivity.class);
                intent.putExtra("browserMode", BrowserPrefs.isCurrentTabInIncognito(MatrixSource.get(MainActivity.this).browserMode) ? 2 : 1);
                manageTabLauncher.launch(intent);
            }
        });
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Calls the base finish directly, so the presenter can close the screen.
     */
    @Override
    public final void finishActivity() {
        super.finish();
    }

    /**
     * On API 25 and below the override configuration is dropped and never applied; from API 26 on
     * it is passed to the base class.
     */
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT <= 25) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Shows the history dialog under the tag given here.
     */
    @Override
    public final void onHideKeyboard() {
        new ClearHistoryDialog().showDialogInActivity(this, "ExitAppConfirmBottomSheetFragment");
    }


    /**
     * Opens a URL as a task that starts on its own with two retries. It first sets the
     * openedFromUrl flag in the shared MatrixSource state, so code reading that flag sees it
     * before the presenter acts.
     */
    @Override
    public final void onOpenUrl(String url) {
        TaskOptions taskOptions = new TaskOptions(url);
        taskOptions.retryCount = 2;
        taskOptions.autoStart = true;
        MatrixSource.get(this).openedFromUrl = true;
        presenterHolder.getPresenter().showInfo(taskOptions);
    }

    /**
     * Opens the URL editor with the URL and the title, using an empty string when the title is
     * missing. The two flags tell the editor whether the request came from the home page and
     * whether guide mode is active.
     */
    @Override
    public final void onDownloadStart(String url, String fileName, boolean finishPageAnimation, boolean startFromGuide) {
        Intent intent = new Intent(this, WebBrowserEditUrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", TextUtils.isEmpty(fileName) ? "" : fileName);
        intent.putExtra("is_from_home", finishPageAnimation);
        intent.putExtra("is_guide_mode", startFromGuide);
        editUrlLauncher.launch(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Opens the weather screen after the interstitial has been dismissed, first tracking the entry
     * and counting one more use of "weather_enter".
     */
    @Override
    public final void onNewTab() {
        InterstitialAdController.getInstance().showInterstitial(this, "I_EnterWeather", new InterstitialAdController.AdShowCallback() {
            @Override
            public final void onAdDismissed() {
                EventTracker instance = EventTracker.getInstance();
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("source", "weather");
                instance.trackEvent("enter_home_func", hashMap);
                h_2.b("source", "location", EventTracker.getInstance(), "request_permission");
                MainActivity activity = MainActivity.this;
                BrowserPrefs.incrementFunctionUseCount(activity, "weather_enter");
                PremiumProvider.logger.info("createStartIntent");
                Logger2 logger2 = WeatherMainActivity.LOG;
                Intent intent = new Intent(activity, WeatherMainActivity.class);
                // The null check covers a dismissal that arrives before onCreate has registered
                // the launcher; in that case nothing is launched.
                ActivityResultLauncher<Intent> activityResultLauncher = activity.weatherLauncher;
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(intent);
                }
            }
        });
    }

    /**
     * Turns the launch intent's "from" extra into follow-up actions and a TaskOptions for the
     * presenter. It does this only on a fresh start, when savedState is null.
     */
    @Override
    public final void showStatus() {
        if (savedState == null) {
            Intent intent = getIntent();
            String from = intent.getStringExtra("from");
            // A missing task id reads as -1. Only the single-download-complete branch uses it.
            long taskId = intent.getLongExtra("download_task_id", -1);
            launchFrom = from;
            LOG.debug("handleLaunchFrom " + launchFrom + " taskId = " + taskId);

            TaskOptions taskOptions = new TaskOptions();
            taskOptions.url = null;
            taskOptions.autoStart = false;
            taskOptions.retryCount = 0;

            // The three in-progress and failure notification sources open the download manager and
            // then track one event per source.
            if ("from_single_download_notification".equals(from)
                    || "from_download_failure_notification".equals(from)
                    || "from_multi_downloading_notification".equals(from)) {
                Intent intent1 = new Intent(this, DownloadManagerActivity.class);
                downloadManagerLauncher.launch(intent1);
                new Handler().postDelayed(new ActionRunnable8(this, 10), 500);

                if ("from_download_failure_notification".equals(from)) {
                    EventTracker.getInstance().trackEvent("notification_multi_failure_click", null);
                }
                if ("from_single_download_notification".equals(from)) {
                    EventTracker.getInstance().trackEvent("notification_single_video_downloading_click", null);
                }
                if ("from_multi_downloading_notification".equals(from)) {
                    EventTracker.getInstance().trackEvent("notification_multi_downloading_click", null);
                }
            } else if ("from_download_complete_notification".equals(from)
                    || "from_download_single_complete_notification".equals(from)) {
                if ("from_download_single_complete_notification".equals(from)) {
                    EventTracker.getInstance().trackEvent("notification_single_video_complete_click", null);
                    // A single completed download posts a TabLoadRunnable for that task after one
                    // second. Multiple completions open the download manager on tab index 1
                    // instead.
                    new Handler().postDelayed(new TabLoadRunnable(this, taskId), 1000);
                } else {
                    EventTracker.getInstance().trackEvent("notification_multi_complete_click", null);
                    Intent intent1 = new Intent(this, DownloadManagerActivity.class);
                    intent1.putExtra("tab_index", 1);
                    downloadManagerLauncher.launch(intent1);
                }
                new Handler().postDelayed(new ActionRunnable8(this, 10), 500);
            } else if ("from_single_download_failed_notification".equals(from)) {
                EventTracker.getInstance().trackEvent("notification_single_video_failure_click", null);
                Intent intent1 = new Intent(this, DownloadManagerActivity.class);
                downloadManagerLauncher.launch(intent1);
                new Handler().postDelayed(new ActionRunnable8(this, 10), 500);
            } else if ("from_toolbar_notification_url".equals(from)) {
                // The URL toolbar source starts the ad timer with true after 500 ms and clears
                // launchFrom, so onResume does not treat the source as pending later.
                new Handler(Looper.getMainLooper()).postDelayed(new AdTimerStarter(this, true), 500);
                launchFrom = null;
            } else if ("from_toolbar_notification_google".equals(from)) {
                // Each site shortcut in the toolbar only sets the URL to load; the autoStart flag
                // is set further down, once the URL is known to be non-empty.
                taskOptions.url = "https://www.google.com";
                launchFrom = null;
            } else if ("from_toolbar_notification_facebook".equals(from)) {
                taskOptions.url = "https://www.facebook.com";
                launchFrom = null;
            } else if ("from_toolbar_notification_instagram".equals(from)) {
                taskOptions.url = "https://www.instagram.com";
                launchFrom = null;
            } else if ("from_toolbar_notification_twitter".equals(from)) {
                taskOptions.url = "https://www.x.com";
                launchFrom = null;
            } else if ("from_toolbar_notification_tiktok".equals(from)) {
                taskOptions.url = "https://www.tiktok.com";
                launchFrom = null;
            } else if ("from_unread_video_notification".equals(from)
                    || "from_unread_image_notification".equals(from)) {
                Intent intent1 = new Intent(this, DownloadManagerActivity.class);
                downloadManagerLauncher.launch(intent1);
                launchFrom = null;
            } else if ("from_share".equals(from)
                    || "from_open_link".equals(from)
                    || "from_news_list_fragment".equals(from)) {
                LOG.debug("Launching from share or from open link");
                if ("from_news_list_fragment".equals(from)) {
                    MatrixSource.get(this).fromNewsList = true;
                }
                String url = getIntent().getStringExtra("url");
                // The clipboard is cleared whenever a share, open-link or news-list launch
                // arrives, even when the intent carries no URL.
                clearClipboard();
                if (url != null) {
                    taskOptions.url = url;
                    taskOptions.retryCount = 2;
                }
            }

            // Branches that set no URL end up here. The presenter then receives null instead of
            // options, and a URL that is set turns on autoStart. For example,
            // from_toolbar_notification_google sends options with autoStart true, while the
            // download notifications send null.
            if (TextUtils.isEmpty(taskOptions.url)) {
                taskOptions = null;
            } else {
                taskOptions.autoStart = true;
            }
            presenterHolder.getPresenter().showInfo(taskOptions);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // 显示字符串
        byte[] decode = Base64.decode("ICBhcGtob21lLm5ldCAg", 0);
        Toast.makeText(this, new String(decode), Toast.LENGTH_LONG).show();

        // Only savedState is stored here; the per-launch work in showStatus and checkAndShowPage
        // depends on whether it is null.
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;

        // Unless the user allows screenshots, FLAG_SECURE keeps the window out of screenshots and
        // screen recordings.
        if (!BrowserPrefs.prefs.getBoolean(this, "allow_screenshot", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Returns early when the activity is already finishing, so none of the registrations below
        // happen for a screen that is about to close.
        if (isFinishing()) {
            return;
        }


        // Registration is needed for onLicenseStatusChangedEvent to receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);


        // A missing source is reported as "default" in the launch event.
        String from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "default";
        }
        EventTracker instance = EventTracker.getInstance();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("is_default_browser", UiUtils.isSelfDefaultBrowser(this) ? "YES" : "NO");
        hashMap.put("is_vpn", SystemUtils.isVpnConnected(this) ? "yes" : "no");
        hashMap.put("launch_from", from);
        instance.trackEvent("main_ui_enter", hashMap);
        setContentView(R.layout.activity_web_browser);
        // Back press order: stop a running new-tab animation, dismiss an attached showcase, leave
        // search mode, go back in the page, and only then ask the presenter to confirm leaving.
        getOnBackPressedDispatcher().addCallback(this, new ExitHandler() {
            @Override
            public final void handleOnBackPressed() {
                // Checking whether the new tab animation is in progress
                if (newTabAnimationView.isRunning) {
                    // Clearing the listener means the tab the animation was going to open is never
                    // opened, and the back press is consumed.
                    newTabAnimationView.animationListener = null;
                    return;
                }
                WebBrowserTabFragment currentTabFragment = getCurrentTabFragment();
                if (currentTabFragment != null) {
                    ShowcaseView showcaseView = currentTabFragment.showcaseView;
                    // The showcase is dismissed without consuming the press, so the same press
                    // goes on to the search-bar and history checks.
                    if (showcaseView != null && showcaseView.attached) {
                        showcaseView.dismiss(currentTabFragment.requireActivity());
                    }
                    // Try to check and consume the back key event
                    boolean isHandled;
                    if (currentTabFragment.locationBar.searchBar.getVisibility() == View.VISIBLE) {
                        currentTabFragment.locationBar.setInSearchMode(false);
                        isHandled = true;
                    } else {
                        isHandled = currentTabFragment.goBackIfPossible();
                    }
                    if (isHandled) {
                        return;
                    }
                }
                // this is the ExitHandler, not the activity; the consumer reaches the activity
                // through ExitHandler.activity.
                presenterHolder.getPresenter().showPanel(new ExitConfirmConsumer(this));
            }
        });
        if (savedInstanceState == null) {
            LOG.debug("setLaunchTime");
            // Add the count of launch times
            int currentLaunchTimes = BrowserPrefs.prefs.getInt(MainThreadHandler.instance, 0, "launch_times");
            // Counted only on a fresh start, so rotation or recreation does not count as a launch.
            // checkAndShowPage compares this count with 1 to detect the first launch.
            BrowserPrefs.prefs.putInt(MainThreadHandler.instance, ++currentLaunchTimes, "launch_times");
        } else {
            // When the activity is restored, this work is queued to run on resume instead of the
            // launch count update.
            postOnResume(new e.e_2(this, 6));
        }



        // Every launcher is registered during onCreate because registerForActivityResult must be
        // called before the activity is started. The callbacks also receive results after the
        // activity has been recreated.
        editUrlLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new com.applovin.impl.sdk.ad.EditUrlResultCallback(this));

        incognitoEditLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new IncognitoEditUrlResultCallback(this));

        manageTabLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new o0_2(this));

        bookmarkEditLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new p0_2(this));

        fileChooserLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new MenuActionHandler(this));

        bookmarkLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new WebBrowserMenuCallback(this));

        appLaunchLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new AppLaunchResultCallback(this));

        downloadManagerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new FileActionListener(this));

        mediaLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new io.bidmachine.media3.exoplayer.trackselection.g_2(this));

        setAsDefaultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new HomeCallbackAdapter(this));

        fileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new io.bidmachine.ads.networks.mraid.b_2(this));

        weatherLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new AnalyticsListenerCallback(this));

        // Must be looked up after setContentView; the back handler and onCreateNewWindow both use
        // this field.
        newTabAnimationView = findViewById(R.id.v_new_tab_animation);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The listener is attached before any tab fragment is added, so it sees every fragment as
        // it attaches.
        TabPurgeListener tabPurgeListener = new TabPurgeListener(this);
        fragmentManager.addFragmentOnAttachListener(tabPurgeListener);

        // The result receiver is registered here and unregistered in onDestroy;
        // downloadWithStoragePermission uses this helper below API 30.
        permissionHelper = new PermissionRequester(this, io.bidmachine.R.string.app_name);
        permissionHelper.registerResultReceiver();

        LOG.debug("Handle ump start");
        // Consent handling starts here; the listener is called when it completes.
        AdManager.handleUmp(this, new UmpCompleteListener());


        // During onCreate the lifecycle is normally below RESUMED, so checkAndShowPage is normally
        // deferred until resume, when dialogs and launches can be shown.
        if (getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
            checkAndShowPage(savedInstanceState);
        } else {
            postOnResume(new io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.d_2(4, this, savedInstanceState));
        }



        // Queued to run one second after onCreate on this thread's Handler.
        new Handler().postDelayed(new DeferredAction(this, 1), 1000);

        DebugLog.logState("savedInstanceState :", savedInstanceState != null, LOG);
    }

    /**
     * Runs the launch-time prompts: consent, license upgrade, home-screen shortcut, crash
     * feedback, retention tracking, and the set-as-default or download prompts. savedInstanceState
     * being null marks a fresh start.
     */
    public final void checkAndShowPage(Bundle savedInstanceState) {
        LOG.debug("checkAndShowPage");
        final MainActivity activity = this;
        // The consent dialog is shown whenever loadInfo returns non-null, independent of the
        // prompts below.
        if (new ConsentManager(activity).loadInfo() != null) {
            new ConsentDialogFragment().showSafely(activity, "PushMessage");
        }

        // Check to show the license upgrade page
        if (BrowserPrefs.prefs.getInt(activity, 0, "launch_times") == 1
                && AppSettings.getInstance().getBoolean("app", "AutoShowPurchaseWhenFirstOpen", true)) {
            Intent intent = new Intent(activity, AppLicenseUpgradeActivity.class);
            appLaunchLauncher.launch(intent);
        } else if (AppSettings.getInstance().getBoolean("app", "AppOpenPromotionEnabled", false) && !LicenseCache.getInstance().isLicensed()) {
            Intent intent = new Intent(activity, AppLicenseUpgradeActivity.class);
            appLaunchLauncher.launch(intent);
        }

        // This runs only on Samsung devices while the app is in the foreground. The flag is set
        // whether or not pinning is supported, so this block runs at most once while the preference stays
        // set.
        if (!BrowserPrefs.prefs.getBoolean(activity, "add_main_shortcut_notified", false) && Build.MANUFACTURER.equalsIgnoreCase("samsung") && SystemUtils.isAppInForeground(false)) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                LOG.debug("add by ShortcutManagerCompat");
                Intent shortcutIntent = new Intent(activity, LandingActivity.class);
                shortcutIntent.putExtra("start_from", "from_app_start_shortcut");
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                IconCompat icon = IconCompat.createWithResource(activity, R.mipmap.ic_launcher);
                String label = activity.getString(io.bidmachine.R.string.app_name);
                // An empty app name label throws in build(), on the path called from onCreate.
                ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(activity, "main")
                        .setIcon(icon)
                        .setShortLabel(label)
                        .setIntents(new Intent[]{shortcutIntent})
                        .build();
                // A random request code makes each PendingIntent distinct, so FLAG_UPDATE_CURRENT
                // does not reuse an earlier one.
                int requestCode = new Random().nextInt();
                PendingIntent pi = PendingIntent.getBroadcast(activity, requestCode, new Intent(activity, NoOpReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                ShortcutManagerCompat.requestPinShortcut(activity, shortcutInfo, pi.getIntentSender());
            }
            // Set even when pinning is not supported, so the block is tried only once.
            BrowserPrefs.prefs.putBoolean(activity, "add_main_shortcut_notified", true);
        }

        // The flag is cleared right after the dialog is shown, so one crash leads to one feedback
        // prompt.
        if (BrowserPrefs.prefs.getBoolean(activity, "has_crash_happened", false)) {
            CrashFeedbackDialog dialog = new CrashFeedbackDialog();
            dialog.showSafely(activity, "CrashFeedbackDialogFragment");
            BrowserPrefs.prefs.putBoolean(activity, "has_crash_happened", false);
        }

        // Retention tracking runs on fresh starts only, and the "sent" flag in the th_common_event
        // preferences keeps it from firing twice.
        if (savedInstanceState == null) {
            final long firstLaunchTime = BrowserPrefs.prefs.getLong(activity, "first_open_time", 0);
            Logger2 analyticsLogger = CommonEventReporter.logger;
            SharedPreferences commonEventSharedPreferences = activity.getSharedPreferences("th_common_event", Context.MODE_PRIVATE);
            // When the preferences cannot be read, the report is treated as already sent and
            // nothing runs.
            boolean hasSentRetentionDay1EventReport = commonEventSharedPreferences == null ? true : commonEventSharedPreferences.getBoolean("has_sent_report_retention_day_1", false);
            if (!hasSentRetentionDay1EventReport) {
                long currentTime = System.currentTimeMillis();
                // 172,800,000 ms is 48 hours. After that the chance is gone, and the flag is set
                // without any event. A missing first_open_time reads as 0, which always lands
                // here.
                if (currentTime - firstLaunchTime > 172800000L) {
                    SharedPreferences commonEventSharedPreferencesEditor = activity.getSharedPreferences("th_common_event", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = commonEventSharedPreferencesEditor == null ? null : commonEventSharedPreferencesEditor.edit();
                    if (editor != null) {
                        editor.putBoolean("has_sent_report_retention_day_1", true);
                        editor.apply();
                    }
                } else if (currentTime - firstLaunchTime >= TimeUnit.HOURS.toMillis(8)) {
                    // Between 8 and 48 hours after the first launch, both times are turned into
                    // whole-day counts from one fixed base time.
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    calendar.set(2021, Calendar.FEBRUARY, 1);
                    long baseTime = calendar.getTimeInMillis();
                    long currentDay = (currentTime - baseTime) / (24 * 60 * 60 * 1000);
                    long firstLaunchDay = (firstLaunchTime - baseTime) / (24 * 60 * 60 * 1000);
                    // The event fires only when the two day counts differ by exactly one. The flag
                    // is then set so the event is not sent again.
                    if (currentDay - firstLaunchDay == 1) {
                        EventTracker.getInstance().trackEvent("retention_day_1", null);
                        SharedPreferences commonEventSharedPreferencesEditor = activity.getSharedPreferences("th_common_event", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = commonEventSharedPreferencesEditor == null ? null : commonEventSharedPreferencesEditor.edit();
                        if (editor != null) {
                            editor.putBoolean("has_sent_report_retention_day_1", true);
                            editor.apply();
                        }
                    }
                }
            }
        }


        // Uses the count updated in onCreate; launch_times at or below 1 counts as the first
        // launch.
        boolean isFirstLaunch = BrowserPrefs.prefs.getInt(activity, 0, "launch_times") <= 1;

        // The first fresh launch shows the set-as-default screen. Any other start shows the
        // download-video prompt and lets the prompter decide on its own default-browser prompt.
        if (savedInstanceState == null && isFirstLaunch) {
            Logger2 logger2 = SetDefaultBrowserPrompter.logger;
            Intent i = new Intent(activity, SetAsDefaultOnlyDialogActivity.class);
            i.putExtra("source", "first_open");
            setAsDefaultLauncher.launch(i);
        } else {
            showDownloadVideoPrompt();

            SetDefaultBrowserPrompter.showSetDefaultBrowserPromptIfNeeded(activity);
        }
        DebugLog.logState("jumpedToCleanSubPages:", SubPageChecker.tryJumpToCleanSubPage(this, getIntent()), LOG);
    }

    /**
     * Shows the download-video guide at most once. The flag is saved before the dialog is shown,
     * so a failed show is not repeated either.
     */
    public final void showDownloadVideoPrompt() {
        MainActivity activity = this;
        if (BrowserPrefs.prefs.getBoolean(activity, "has_shown_video_download_guide", false)) {
            return;
        }

        BrowserPrefs.prefs.putBoolean(activity, "has_shown_video_download_guide", true);
        DownloadVideosPromptDialog dialog = new DownloadVideosPromptDialog();
        dialog.showSafely(activity, "DownloadVideosPromptDialogFragment");
        // The listener is tied to this activity's lifecycle, so it receives the dialog's
        // "download_prompt" result while the activity is at least started.
        getSupportFragmentManager().setFragmentResultListener("download_prompt", activity, new ActivityCallbackHandler(activity));
    }

    /**
     * Runs the clean sub-page check again for a new launch and logs whether a jump happened.
     */
    @Override
    public final void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        DebugLog.logState("onNewIntent, jumpedToCleanSubPages:", SubPageChecker.tryJumpToCleanSubPage(this, getIntent()), LOG);
    }

    /**
     * Releases what onCreate set up before the base class destroys the activity.
     */
    @Override
    public final void onDestroy() {
        // The field is set to null so the receiver is not unregistered twice.
        if (permissionHelper != null) {
            permissionHelper.unregisterResultReceiver();
            permissionHelper = null;
        }
        EventBus.getDefault().unregister(this);
        if (timerHolder != null) {
            // The holder's slot is read as a CountDownTimer and cancelled, so the timer cannot
            // call back into a destroyed activity.
            CountDownTimer timer = (CountDownTimer) timerHolder.cacheDir;
            if (timer != null) {
                timer.cancel();
            }
            timerHolder = null;
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread by EventBus; re-activates the shown tab after the license
     * status changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent event) {
        WebBrowserTabFragment currentTabFragment = getCurrentTabFragment();
        if (currentTabFragment != null) {
            currentTabFragment.activateTab();
        }
    }

    /**
     * The shown tab fragment gets its onPause call before the activity's own.
     */
    @Override
    public final void onPause() {
        if (getCurrentTabFragment() != null) {
            getCurrentTabFragment().onPause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The ad timer starts with false 500 ms after each resume, unless launchFrom still holds
        // the Facebook, Instagram, TikTok or Twitter toolbar source. showStatus clears those
        // values once it has handled them.
        if (!"from_toolbar_notification_facebook".equals(launchFrom) && !"from_toolbar_notification_instagram".equals(launchFrom) && !"from_toolbar_notification_tiktok".equals(launchFrom) && !"from_toolbar_notification_twitter".equals(launchFrom)) {
            new Handler(Looper.getMainLooper()).postDelayed(new AdTimerStarter(this, false), 500);
        }

        // The presenter is told before the base resume runs.
        presenterHolder.getPresenter().hideAll();
        super.onResume();
    }

    @Override
    public final int getContentRootFlags() {
        return 15;
    }

    @Override
    @Nullable
    public final View getContentRootView() {
        return findViewById(R.id.fragment_container);
    }

    /**
     * Shows a snackbar saying a tab was opened, with a switch action built from the tab's info.
     * Its text and background colors follow the app's theme colors.
     */
    @Override
    public final void showTabPage(final TabInfo tabInfo) {
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.msg_new_tab_opened), Snackbar.LENGTH_SHORT);
        snackbar.setAction(getString(R.string.switch1), new TabClickListener(this, tabInfo));
        int textColor = getColor(R.color.text_common_color_first);
        // The first child of the snackbar view is cast to SnackbarContentLayout to reach the
        // message view for recoloring.
        android.view.ViewGroup snackbarView = (android.view.ViewGroup) snackbar.getView();
        ((SnackbarContentLayout) snackbarView.getChildAt(0))
                .getMessageView().setTextColor(textColor);
        snackbarView.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary_bg_color)));
        snackbar.show();
    }


    /**
     * Plays the new-tab animation. The tab is opened through the listener attached here, not
     * directly by this method.
     */
    @Override
    public final void onCreateNewWindow(long tabId, Message msgFromParentWebView, String newUrl, boolean toIncognitoMode) {
        // A null URL counts as the home page. Any other URL counts as home only if it equals the
        // bundled home asset, ignoring case.
        boolean isHomePage = true;
        if (newUrl != null) {
            Logger2 logger = WebBrowserUtils.LOG;
            isHomePage = "file:///android_asset/home.html".equalsIgnoreCase(newUrl);
        }
        // A full animation only for a fresh home page tab
        boolean fullAnimation = isHomePage && msgFromParentWebView == null;
        NewTabAnimationView animationView = newTabAnimationView;
        // The listener is built with the tab id, URL, mode and opener message. The back handler
        // can clear it while the animation is running.
        animationView.animationListener = new OpenTabAction(this, tabId, newUrl, toIncognitoMode, msgFromParentWebView);
        // isClosing is set to the fullAnimation value.
        animationView.isClosing = fullAnimation;
        ValueAnimator animator;
        // A fresh home tab with no opener animates alpha from 0 to 1. Other cases start at 0.5, so
        // the change is half as large over the same 200 ms.
        if (fullAnimation) {
            animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        } else {
            animator = ValueAnimator.ofFloat(0.5F, 1.0F);
        }
        animator.setDuration(200L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new NewTabAlphaUpdateListener(animationView));
        animator.addListener(new NewTabShowAnimatorListener(animationView));
        animator.start();
    }

    /**
     * Puts an empty plain-text clip in place of the current one. It does nothing when the
     * clipboard service is unavailable.
     */
    public final void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }

        clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    public final void downloadWithStoragePermission(String url, String contentDisposition, @Nullable String mimeType, String userAgent, String referrerUrl) {
        // Below Android 11 (API 30) the storage permission must be granted first, and the download
        // resumes from the permission callback. From Android 11 on, the download goes straight to
        // the presenter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (permissionHelper.hasAllPermissions(STORAGE_PERMISSIONS)) {
                presenterHolder.getPresenter().showQuad(contentDisposition, mimeType, url, referrerUrl);
                return;
            }
            // Without the permission, the request carries every download argument in
            // EventLogCallback, so the download can resume from the permission result.
            permissionHelper.requestPermissions(
                    STORAGE_PERMISSIONS,
                    new EventLogCallback(this, url, contentDisposition, mimeType, userAgent, referrerUrl),
                    true, false);
        } else {
            presenterHolder.getPresenter().showQuad(contentDisposition, mimeType, url, referrerUrl);
        }
    }

    @Override
    public final void showHeaderView() {
        Toast.makeText(this, getString(R.string.toast_acceleration_disabled), Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the no-link toast only when the activity was launched with a "from" extra; without an
     * intent or that extra it returns quietly.
     */
    public final void showNoLinkToast() {
        if (getIntent() == null || getIntent().getStringExtra("from") == null) return;
        Toast.makeText(this, getString(R.string.no_link_detected), Toast.LENGTH_LONG).show();
    }
}
