/*
 * Routes click events to one of many screens, dialogs and views through a single
 * View.OnClickListener: each instance pairs an integer type code with a target object, and onClick
 * uses the code to pick a branch, casts the target to the class that branch expects and performs
 * one short action on it. Most branches dismiss, finish, clear or open something. A few read
 * shared preferences or hand results to a parent FragmentManager. Nothing is shared between
 * instances, and a code paired with a target of the wrong class fails only at click time, with a
 * ClassCastException.
 */
package app.dialog.click;

import app.dispatch4.TaskRunnable7;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerControlView;

import ads.callback.VaultManager;
import analytics.Analytics;
import app.download.ui.DownloadingListFragment;
import app.ads.adapter.SelectableAdapter;
import app.callback2.ListenerAdapter;
import app.compat.LinkOpener;
import app.dialog4.SetDelayLockDialog;
import app.dialog.FingerprintTipDialog;
import app.dialog2.MessageDialogBase;
import app.vault.ui.CreateFolderDialog;
import app.vault.ui.FileTypeFilterDialog;
import app.download.ui.SettingsAdapter;
import app.view.DownloadingPresenter;
import app.util.DensityUtils;
import app.file2.FileUtils;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.lifecycle2.PreferencesHelper;
import app.browser.ui2.ImageSelectBarHolder;
import app.browser.ui2.SizeSelectListener;
import app.browser.ui2.SortPopupWindow;
import app.vault.category.FileCategory;
import app.settings.AppSettings;
import app.tasks5.ActionRunnable;
import app.vault.files.VaultPreferences;
import app.common.BundleUtils;

import com.applovin.impl.z0_2;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.moloco.sdk.publisher.NativeAd;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;
import com.sollevik.feature.browser.ui.view.BothSideSpinnerLayout;
import com.sollevik.feature.browser.ui.view.ImageSelectBar;
import com.sollevik.feature.browser.ui.view.SearchEnginLayout;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;
import com.welvelix.thvideoplayer.activity.PlaylistPopupView;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.security.PasscodeLockActivity;
import com.belnorex.security.VerifyEmailActivity;
import com.belnorex.security.VerifySecurityQuestionActivity;

import one.browser.video.downloader.web.navigation.R;
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 to 28 have their own cases, and every other value
     * falls to the default branch.
     */
    public final int type;
    /**
     * Must be an instance of the class that the branch for type casts to; it is read on every
     * click and never replaced.
     */
    public final Object target;

    /**
     * Stores the target and code as given, with no check that they match.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    
    /**
     * Makes the switch item the target and fixes the code at 11, so clicks reach the switch-item
     * branch; the SwitchCompat is not stored.
     */
    public ClickDispatcher(SettingsAdapter.SwitchItem item, SwitchCompat switchCompat) {
        this.type = 11;
        this.target = item;
    }

    /**
     * Every branch returns right after its action, so exactly one action runs per click; v itself
     * is passed on only in cases 22 and 23.
     */
    @Override
    public final void onClick(View v) {
        Object ctx = target;
        switch (type) {
            case 0: {
                HelpDialogFragment dialog = (HelpDialogFragment) ctx;
                dialog.getClass();
                Analytics.getInstance().trackEvent("CLK_CloseHelp_Scan_button", null);
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                WeatherDeveloperActivity activity = (WeatherDeveloperActivity) ctx;
                activity.getClass();
                activity.showJsonInputDialog(new ListenerAdapter(activity, 2));
                return;
            }
            case 2: {
                ((BookmarkActivity) ctx).presenterDelegate.getPresenter().releaseManager();
                return;
            }
            case 3: {
                SetDelayLockDialog dialog = (SetDelayLockDialog) ctx;
                Context context = dialog.getContext();
                // The context is taken from the dialog and the flag is written before the dismiss
                // call, while the dialog still supplies its context.
                AppSettings.prefs.putBoolean(context, "delay_lock_switch", true);
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 4: {
                ((IncognitoEditUrlActivity) ctx).urlEditText.setText(null);
                return;
            }
            case 5: {
                Logger2 logger2 = MiscInfoActivity.LOG;
                ((MiscInfoActivity) ctx).finish();
                return;
            }
            case 6: {
                Logger2 logger2 = SetAsDefaultActivity.LOG;
                ((SetAsDefaultActivity) ctx).finish();
                return;
            }
            case 7: {
                Logger2 logger2 = SettingActivity.LOG;
                ((SettingActivity) ctx).finish();
                return;
            }
            case 8: {
                WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) ctx;
                activity.getClass();
                new WebBrowserEditUrlActivity.ClearHistoryDialog().showSafely(activity, "ClearHistoryConfirmDialogFragment");
                return;
            }
            case 9: {
                ((WebBrowserNavigationActivity.PageChangeCallback) ctx).outer.viewPager.setCurrentItem(1);
                return;
            }
            case 10: {
                AppLicenseUpgradeActivity activity = (AppLicenseUpgradeActivity) ctx;
                
                // With no SKU selected the click does nothing, so no purchase is started with a
                // null product.
                if (activity.selectedSku != null) {
                    activity.presenterDelegate.getPresenter().purchase(activity.selectedSku);
                }
                return;
            }
            case 11: {
                SettingsAdapter.ToggleListener listener = ((SettingsAdapter.SwitchItem) ctx).listener;
                return;
            }
            case 12: {
                Context context = (WifiSecurityMainActivity) ctx;
                context.getClass();
                // Opens the system Wi-Fi settings screen through its platform action string rather
                // than an explicit component.
                context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            }
            case 13: {
                Fragment fragment = (FingerprintTipDialog) ctx;
                fragment.getClass();
                Bundle result = new Bundle();
                result.putString("bundle_result", "bundle_positive");
                // Only posts the positive result under "request_key"; this branch does not dismiss
                // the dialog, so closing it is left to whoever receives the result.
                fragment.getParentFragmentManager().setFragmentResult("request_key", result);
                return;
            }
            case 14: {
                Logger2 logger2 = DownloadingListFragment.logger;
                DownloadingListFragment fragment = (DownloadingListFragment) ctx;
                DownloadingPresenter tasks = fragment.presenterDelegate.getPresenter();
                SelectableAdapter adapter = fragment.adapter;
                adapter.getClass();
                // Each boxed id is unboxed into a primitive array in the order toArray returns
                // them, for example selected ids {5, 9} become [5, 9]; a null element would throw
                // NullPointerException during unboxing.
                Long[] arr = (Long[]) adapter.selectedItems.toArray(new Long[0]);
                long[] ids = new long[arr.length];
                for (int j = 0; j < arr.length; j++) ids[j] = arr[j];
                tasks.showSelected(ids);
                // Edit mode is left only after the ids have been handed on.
                fragment.setEditMode(false);
                return;
            }
            case 15: {
                MessageDialogBase dialog = (MessageDialogBase) ctx;
                // The dialog is dismissed before onConfirm runs, so the confirm callback runs with
                // the dialog already closing.
                dialog.dismiss();
                dialog.onConfirm();
                return;
            }
            case 16: {
                NativeAd ad = ((VaultManager) ctx).nativeAd;
                // Without a loaded native ad the click is ignored.
                if (ad != null) {
                    ad.handleGeneralAdClick();
                }
                return;
            }
            case 17: {
                BothSideSpinnerLayout spinner = (BothSideSpinnerLayout) ctx;
                // The arrow icon changes on every click, even when no listener is set or nothing
                // is selected.
                spinner.leftSpinnerImage.setImageResource(R.drawable.ic_vector_search_history_up_arrow);
                BothSideSpinnerLayout.SpinnerListener listener = spinner.spinnerListener;
                if (listener != null) {
                    // Any listener of another type makes this cast throw; only the image select
                    // bar's spinner listener is handled.
                    com.sollevik.feature.browser.ui.view.ImageSelectBarSpinnerListener spl = (com.sollevik.feature.browser.ui.view.ImageSelectBarSpinnerListener) listener;
                    ImageSelectBar isb = spl.imageSelectBar;
                    // With zero selected items the icons are reset and no popup is shown.
                    if (isb.selectedTotal == 0) {
                        isb.spinnerLayout.resetSpinnerIcons();
                        return;
                    }
                    // The popup is created lazily on first use
                    if (isb.sortView == null) {
                        isb.sortView = new SortPopupWindow(isb.getContext(), isb.sortType);
                        isb.sortView.listener = new SizeSelectListener(new ImageSelectBarHolder(isb));
                    }
                    // The window stays stored on the bar and is reused, so the sortType passed at
                    // creation is the one it keeps; it drops down under the spinner layout,
                    // shifted right by 8 dp.
                    isb.sortView.showAsDropDown(isb.spinnerLayout, DensityUtils.dpToPx(isb.getContext(), 8.0f), 0);
                }
                return;
            }
            case 18: {
                ((SearchEnginLayout) ctx).showSearchEnginPopup();
                return;
            }
            case 19: {
                ((WebBrowserHomeView) ctx).recyclerView.scrollToPosition(0);
                return;
            }
            case 20: {
                Logger2 logger2 = PlaylistPopupView.LOG;
                ((PlaylistPopupView) ctx).dismiss();
                return;
            }
            case 21: {
                Logger2 logger2 = VideoBottomBarView.LOG;
                VideoBottomBarView barView = (VideoBottomBarView) ctx;
                barView.getClass();
                Handler handler = new Handler();
                // The no-argument Handler is bound to the looper of the click's thread, and the
                // runnable is posted to run 200 ms later rather than inside the click.
                handler.postDelayed(new TaskRunnable7(barView, 25), 200);
                return;
            }
            case 22: {
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c((com.applovin.impl.mediation.debugger.ui.testmode.a_2) ctx, v);
                return;
            }
            case 23: {
                z0_2.g((z0_2) ctx, v);
                return;
            }
            case 24: {
                VTSearchActivity activity = (VTSearchActivity) ctx;
                // The list is hidden first, then the stored history is overwritten
                // with an empty string.
                activity.historyContainer.setVisibility(View.GONE);
                VaultPreferences.prefs.putString(activity, "vault_search_history", "");
                return;
            }
            case 25: {
                Logger2 logger2 = VaultActivity.LOG;
                
                
                VaultActivity activity = (VaultActivity) ctx;
                // The six counts are positional and must keep this category order: All, Video,
                // Image, Audio, Document, Others.
                FileTypeFilterDialog.newInstance(
                        activity.countFilesFor(FileCategory.All),
                        activity.countFilesFor(FileCategory.Video),
                        activity.countFilesFor(FileCategory.Image),
                        activity.countFilesFor(FileCategory.Audio),
                        activity.countFilesFor(FileCategory.Document),
                        activity.countFilesFor(FileCategory.Others)
                ).showSafely(activity, "FilterTypeDialogFragment");
                return;
            }
            case 26: {
                CreateFolderDialog dialog = (CreateFolderDialog) ctx;
                String input = LinkOpener.getText(dialog.nameInput);
                // TextUtils.isEmpty treats null and "" alike; in that case a task is posted to the
                // main thread and the dialog stays open.
                if (TextUtils.isEmpty(input)) {
                    MainThreadRunner.post(new ActionRunnable(dialog, 8));
                } else {
                    // The name is stripped of illegal characters before it is sent under
                    // "create_folder"; the dialog is dismissed only after the result is set.
                    Bundle result = BundleUtils.singleEntryBundle("folder_name", FileUtils.stripIllegalChars(input));
                    dialog.getParentFragmentManager().setFragmentResult("create_folder", result);
                    dialog.dismiss();
                }
                return;
            }
            case 27: {
                ((PlayerControlView.i_2) ctx).this$0$.getClass();
                return;
            }
            case 28: {
                Logger2 logger2 = PasscodeLockActivity.LOG;
                PasscodeLockActivity activity = (PasscodeLockActivity) ctx;
                activity.getClass();
                PreferencesHelper prefsHelper = VaultPreferences.prefs;
                // The email lookup defaults to null and the question lookup defaults to "", but
                // isEmpty treats both the same.
                String email = prefsHelper.getString(activity, "SafetyEmail", null);
                String question = prefsHelper.getString(activity, "security_question_info", "");
                // A stored email takes priority over a security question; if neither is stored,
                // the click does nothing.
                if (!TextUtils.isEmpty(email)) {
                    Intent intent = new Intent(activity, VerifyEmailActivity.class);
                    activity.verifyEmailLauncher.launch(intent);
                } else if (!TextUtils.isEmpty(question)) {
                    Intent intent = new Intent(activity, VerifySecurityQuestionActivity.class);
                    activity.verifySecurityQuestionLauncher.launch(intent);
                }
                return;
            }
            default: {
                // Any code not listed above, including negative values and values above 28, lands
                // here and casts the target to VerifyEmailActivity.
                Logger2 logger2 = VerifyEmailActivity.LOG;
                ((VerifyEmailActivity) ctx).finish();
                return;
            }
        }
    }
}
