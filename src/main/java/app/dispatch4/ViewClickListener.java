/*
 * One click listener class serves many views. The type given at construction selects a branch in
 * onClick, and that branch casts the single target to the class it expects, so a type paired with
 * the wrong target throws ClassCastException. Most branches close a screen, show a dialog or
 * popup, or call the target's callback only when one is set, and several also log an analytics
 * event. Types 0 to 26 have their own branches, and any other type finishes a FindByPicActivity.
 */
package app.dispatch4;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewSteps;
import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.belrovio.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.inmobi.media.i2_2;
import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;
import com.sollevik.feature.browser.ui.view.BothSideSpinnerLayout;
import com.sollevik.feature.browser.ui.view.ImageSelectBar;
import com.sollevik.feature.browser.ui.view.ImageSelectBarSpinnerListener;
import com.sollevik.feature.browser.ui.view.SearchEnginLayout;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import app.player.ui.ControlsHandler;
import app.player.ui.VideoPlayManagerCallback;
import com.welvelix.thvideoplayer.activity.PlaylistListenerAdapter;
import com.welvelix.thvideoplayer.activity.PlaylistPopupView;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.belnorex.activities.VaultActivity;

import net.pubnative.lite.sdk.models.NativeAd;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import app.ads.DeferredTask;
import app.control.ActionCallback;
import app.download.ui.SettingsAdapter;
import app.browser.home.DeleteTaskDialogFragment;
import app.download.ui.DownloadingListFragment;
import app.callback.StringUtils;
import app.download.ui.MultiCallbackAdapter;
import app.dialog.click.ConfirmDialogFragment;
import app.dispatch2.TaggedCallback;
import app.util.DensityUtils;
import app.vault.ui.CreateFolderDialog;
import app.lifecycle2.Logger2;
import app.adapter4.SettingsItemAdapter;
import app.qrscan.CaptureFragment;
import app.callback2.DelegatingListener;
import adtype.AdType;
import analytics.Analytics;
import com.velvotra.core.AdsManager;
import loading.LoadingDialogFragment;
import pro.ProChecker;
import app.settings.AppSettings;
import app.browser.ui2.ImageSelectBarHolder;
import app.browser.ui2.SizeLabelSelectListener;
import app.browser.ui2.SizePopup;
import ads.WeatherAdsInterstitialHelper;

import one.browser.video.downloader.web.navigation.R;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickListener(Object obj, int i_1) {
        this.type = i_1;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {

        // editor stays null unless case 3 finds preferences. dispatcher_a stays null unless case 6
        // creates a loading dialog, and in that case the null is passed on to the delayed task.
        SharedPreferences.Editor editor = null;
        Object dispatcher_a = null;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                i2_2.a((i2_2) obj, view);
                return;
            case 1:

                ConfirmDialogFragment confirmDialogFragment_a = (ConfirmDialogFragment) obj;
                // The dialog is dismissed whether or not a listener is set. A listener must be a
                // PermissionResultCallback, or the cast fails.
                ConfirmDialogFragment.PermissionExplanationListener permissionExplanationListener_a = confirmDialogFragment_a.listener;
                if (permissionExplanationListener_a != null) {
                    app.qrscan.PermissionResultCallback explanationHandler = (app.qrscan.PermissionResultCallback) permissionExplanationListener_a;
                    // The explanation event is logged before the permission request, and only when
                    // a listener exists.
                    Analytics.getInstance().trackEvent("CLK_Allow_GrantPermission_Explanation", null);
                    // Requests the camera permission through the capture fragment's helper, with
                    // the result going to the capture fragment's permission callback.
                    explanationHandler.captureFragment.loadingDialog.requestPermissions(new String[]{"android.permission.CAMERA"}, new DelegatingListener(explanationHandler.captureFragment, 2), false, true);
                }
                confirmDialogFragment_a.dismissAllowingStateLoss();
                return;
            case 2:

                WeatherDeveloperActivity weatherDeveloperActivity_a = (WeatherDeveloperActivity) obj;
                weatherDeveloperActivity_a.getClass();
                // getClass throws on a null target before anything is shown. The JSON input dialog
                // then reports to a TaggedCallback with tag 2 bound to the same activity.
                weatherDeveloperActivity_a.showJsonInputDialog(new TaggedCallback(weatherDeveloperActivity_a, 2));
                return;
            case 3:

                CaptureFragment captureFragment_a = (CaptureFragment) obj;
                // Hides the sample banner and records in the main preferences that it has been
                // shown. apply writes asynchronously, and a null from either check skips the
                // write.
                captureFragment_a.tryBanner.setVisibility(View.GONE);
                SharedPreferences prefs_a = captureFragment_a.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                if (prefs_a != null) {
                    editor = prefs_a.edit();
                }
                if (editor != null) {
                    editor.putBoolean("has_shown_try_now_sample", true);
                    editor.apply();
                }
                return;
            case 4:

                BookmarkChooseActivity bookmarkChooseActivity_a = (BookmarkChooseActivity) obj;
                // The caller receives RESULT_CANCELED with no data intent.
                bookmarkChooseActivity_a.setResult(Activity.RESULT_CANCELED);
                bookmarkChooseActivity_a.finish();
                return;
            case 5:

                IncognitoEditUrlActivity incognitoEditUrlActivity_a = (IncognitoEditUrlActivity) obj;
                // Routes the click to the URL field's own click handling instead of handling it
                // here.
                incognitoEditUrlActivity_a.urlEditText.performClick();
                return;
            case 6:

                WeatherMainActivity weatherMainActivity_a = (WeatherMainActivity) obj;
                weatherMainActivity_a.getClass();
                // Pro users, and non-pro users without a ready interstitial for the daily forecast
                // placement, go straight to the forecast screen below. Otherwise the forecast is
                // opened through ActionCallback. That happens at once if the activity is finishing
                // or destroyed, and otherwise after a one-second delay that may first show a
                // loading dialog.
                if (!ProChecker.getChecker().isPro()) {
                    // getClass throws if the checker's client target is null, before any ad
                    // readiness check runs.
                    ProChecker checker = ProChecker.ProCheckerHolder.INSTANCE;
                    checker.client.target.getClass();
                    Logger2 adlogger_a = WeatherAdsInterstitialHelper.LOG;
                    if (!ProChecker.getChecker().isPro() && AdsManager.getInstance().isAdTypeReady(AdType.Interstitial, "I_WeatherDailyForecastPageEnter") && AdsManager.getInstance().isInterstitialReady()) {
                        // The same callback instance serves the immediate path and is handed to
                        // the delayed task.
                        ActionCallback dispatcher_b = new ActionCallback(weatherMainActivity_a);
                        // A finishing or destroyed activity skips both the dialog and the delay.
                        if (weatherMainActivity_a.isFinishing() || weatherMainActivity_a.isDestroyed()) {
                            dispatcher_b.openDailyForecast();
                            return;
                        }
                        checker.client.target.getClass();
                        adlogger_a.debug("bugs: showAds loading");
                        // getMyMemoryState fills in the importance of the calling process.
                        ActivityManager.RunningAppProcessInfo runningAppProcessInfo_a = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(runningAppProcessInfo_a);
                        int i_1 = runningAppProcessInfo_a.importance;
                        // Only show the loading dialog while the app is in the foreground or visible
                        if (i_1 == 100 || i_1 == 200) {
                            String str_a = weatherMainActivity_a.getString(R.string.weather_loading);
                            LoadingDialogFragment loadingDialogFragment_a = new LoadingDialogFragment();
                            dispatcher_a = loadingDialogFragment_a;
                            Bundle bundle_a = new Bundle();
                            bundle_a.putString("loading_message", str_a);
                            loadingDialogFragment_a.setArguments(bundle_a);
                            loadingDialogFragment_a.setCancelable(false);
                            // The dialog is shown only if the activity is alive, no fragment with
                            // the same tag exists, and the new fragment is neither added nor past
                            // state saving. This keeps a second dialog from appearing on repeated
                            // clicks and avoids a commit after state is saved.
                            if (!weatherMainActivity_a.isFinishing() && !weatherMainActivity_a.isDestroyed() && weatherMainActivity_a.getSupportFragmentManager().findFragmentByTag("WeatherLoadingProgressDialogFragment") == null && !loadingDialogFragment_a.isAdded() && !loadingDialogFragment_a.isStateSaved()) {
                                loadingDialogFragment_a.show(weatherMainActivity_a.getSupportFragmentManager(), "WeatherLoadingProgressDialogFragment");
                            }
                        }
                        // Handler() binds to the clicking thread's Looper. After 1000 ms the task
                        // receives the activity, the callback, and either the dialog or null.
                        new Handler().postDelayed(new DeferredTask(weatherMainActivity_a, dispatcher_b, dispatcher_a,3), 1000L);
                        return;
                    }
                }
                Intent intent_a = new Intent(weatherMainActivity_a, WeatherDailyForecastActivity.class);
                intent_a.putExtra("is_request_refresh", false);
                weatherMainActivity_a.startActivity(intent_a);
                return;
            case 7:

                SetAsDefaultActivity setAsDefaultActivity_a = (SetAsDefaultActivity) obj;
                // The never-show choice is saved only when the box is checked. An unchecked box
                // leaves any earlier saved value as it is, and the screen closes either way.
                if (setAsDefaultActivity_a.neverShowCheckBox.isChecked()) {
                    AppSettings.prefs.putBoolean(setAsDefaultActivity_a, "set_as_default_browser_never_show", true);
                }
                setAsDefaultActivity_a.finish();
                return;
            // Switches the pager of the outer navigation activity, not of this callback, to index
            // 2, which is the third page.
            case 8:

                ((WebBrowserNavigationActivity.PageChangeCallback) obj).outer.viewPager.setCurrentItem(2);
                return;
            case 9:

                // An item without a callback ignores the click.
                SettingsAdapter.ItemActionCallback bookmarkItem_a = ((SettingsAdapter.ActionItem) obj).callback;
                if (bookmarkItem_a != null) {
                    bookmarkItem_a.onSelect();
                    return;
                }
                return;
            case 10:

                // Closes the Wi-Fi security screen without setting a result.
                WifiSecurityMainActivity wifiSecurityMainActivity_a = (WifiSecurityMainActivity) obj;
                wifiSecurityMainActivity_a.finish();
                return;
            case 11:

                DownloadingListFragment downloadingListFragment_a = (DownloadingListFragment) obj;
                DeleteTaskDialogFragment deleteTaskDialogFragment_a = DeleteTaskDialogFragment.newInstance(downloadingListFragment_a.requireContext());
                // The result listener is registered before the dialog appears, so the delete
                // answer is not missed. Its callback uses type 0.
                downloadingListFragment_a.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", downloadingListFragment_a, new MultiCallbackAdapter(downloadingListFragment_a, 0));
                downloadingListFragment_a.showDialogFragment(deleteTaskDialogFragment_a, "DeleteDownloadingTaskDialogFragment");
                return;
            case 12:

                BothSideSpinnerLayout bothSideSpinnerLayout_a = (BothSideSpinnerLayout) obj;
                // The arrow flips up as soon as the spinner is tapped, even when no listener is
                // set and no popup opens.
                bothSideSpinnerLayout_a.rightSpinnerImage.setImageResource(R.drawable.ic_spinner_arrow_up);
                BothSideSpinnerLayout.SpinnerListener spinnerListener_a = bothSideSpinnerLayout_a.spinnerListener;
                if (spinnerListener_a != null) {
                    ImageSelectBarSpinnerListener barListener_a = (ImageSelectBarSpinnerListener) spinnerListener_a;
                    ImageSelectBar imageSelectBar_a = barListener_a.imageSelectBar;
                    // The size popup is built on first use, with the bar's size filter and a
                    // dismiss listener, and is reused on later clicks.
                    if (imageSelectBar_a.sizeView == null) {
                        imageSelectBar_a.sizeView = new SizePopup(imageSelectBar_a.getContext(), imageSelectBar_a.sizeFilter);
                        imageSelectBar_a.sizeView.dismissListener = new SizeLabelSelectListener(new ImageSelectBarHolder(imageSelectBar_a));
                    }
                    // Anchored to the spinner layout, shifted left by 8dp converted to pixels, and
                    // aligned to the end edge.
                    imageSelectBar_a.sizeView.showAsDropDown(imageSelectBar_a.spinnerLayout, -DensityUtils.dpToPx(imageSelectBar_a.getContext(), 8.0f), 0, Gravity.END);
                    return;
                }
                return;
            case 13:

                SearchEnginLayout searchEnginLayout_a = (SearchEnginLayout) obj;
                searchEnginLayout_a.showSearchEnginPopup();
                return;
            case 14:
                // Without a playlist callback the click is ignored.
                PlaylistPopupView.PlaylistCallback playlistCallback_a = ((PlaylistPopupView) obj).callback;
                if (playlistCallback_a != null) {
                    FullScreenVideoWidgetController controller_b = ((PlaylistListenerAdapter) playlistCallback_a).controller;
                    // The play-order event is tracked only when a player listener exists.
                    if (controller_b.playerListener != null) {
                        // The event records playlist as the source of the play-order click, and
                        // then the repeat mode is toggled.
                        StringUtils.trackEventWithParam("source", "playlist", Analytics.getInstance(), "click_play_order");
                        controller_b.playerListener.onRepeatModeToggle();
                    }
                }
                return;
            case 15:
                VideoBottomBarView videoBottomBarView_a = (VideoBottomBarView) obj;
                // The floating-window event is logged before any listener check, so it is counted
                // even when nothing else happens.
                Analytics.getInstance().trackEvent("click_float_window", null);
                VideoBottomBarView.BottomBarListener videoBottomBarListener_a = videoBottomBarView_a.listener;
                if (videoBottomBarListener_a != null) {
                    FullScreenVideoWidgetController controller_a = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener) videoBottomBarListener_a).controller;
                    ControlsHandler videoStateCallback_a = controller_a.playerListener;
                    // The floating-window request reaches the player fragment's delegate only if a
                    // player listener exists. The controls are hidden whenever the bottom bar
                    // listener is set.
                    if (videoStateCallback_a != null) {
                        ((VideoPlayManagerCallback) videoStateCallback_a.getBaseVideoViewFragment().videoPlayerDelegate).onFloatingWindowRequest();
                    }
                    controller_a.hideControls(true);
                }
                return;
            case 16:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.b((com.applovin.impl.mediation.debugger.ui.testmode.a_2) obj, view);
                return;
            case 17:
                MaxNativeAdViewSteps.b((MaxNativeAd) obj, view);
                return;
            case 18:
                ((VaultActivity) obj).finish();
                return;
            case 19:
                SettingsItemAdapter.ActionCallback settingItem_a = ((SettingsItemAdapter.ActionItem) obj).callback;
                // Nothing runs when the setting item has no callback.
                if (settingItem_a != null) {
                    settingItem_a.run();
                }
                return;
            case 20:

                ScanJunkActivity scanJunkActivity_a = (ScanJunkActivity) obj;
                // Closes the junk scan screen directly, with no result set.
                scanJunkActivity_a.finish();
                return;
            case 21:
                CreateFolderDialog createFolderDialog_a = (CreateFolderDialog) obj;
                createFolderDialog_a.getClass();
                Bundle bundle_d = new Bundle();
                // Sends a create_folder result marked cancelled to the parent fragment manager
                // before dismissing, so whoever listens on that key learns that the dialog closed
                // without creating a folder.
                bundle_d.putBoolean("cancelled", true);
                createFolderDialog_a.getParentFragmentManager().setFragmentResult("create_folder", bundle_d);
                createFolderDialog_a.dismiss();
                return;
            case 22:
                NativeAd nativeAd_a = (NativeAd) obj;
                nativeAd_a.onNativeClick(view);
                return;
            case 23:

                PNAPIContentInfoView.b((PNAPIContentInfoView) obj, view);
                return;
            case 24:

                ThinkListItemView thinkListItemView_a = (ThinkListItemView) obj;
                ThinkListItemView.ItemClickListener itemClickListener_a = thinkListItemView_a.itemClickListener;
                if (itemClickListener_a != null) {
                    // Reports the view's list position together with its view id, and with no
                    // listener the click is ignored.
                    itemClickListener_a.onItemClick(thinkListItemView_a.getPosition(), thinkListItemView_a.getId());
                    return;
                }
                return;
            case 25:

                PrepareNetworkSpeedTestActivity prepareNetworkSpeedTestActivity_a = (PrepareNetworkSpeedTestActivity) obj;
                // Without an error, the user is asked through a cancel-test dialog shown under the
                // WifiReminderDialogFragment tag. After an error the cards animate out directly.
                if (!prepareNetworkSpeedTestActivity_a.hasError) {
                    new PrepareNetworkSpeedTestActivity.CancelTestDialogFragment().showDialog(prepareNetworkSpeedTestActivity_a, "WifiReminderDialogFragment");
                    return;
                } else {
                    prepareNetworkSpeedTestActivity_a.animateOutCards();
                    return;
                }
            case 26:

                StyledPlayerControlView.f_2 settingsAdapterViewHolder_a = (StyledPlayerControlView.f_2) obj;
                // getAdapterPosition returns -1 when the holder is unbound, and that value falls
                // through to the dismiss branch like any position above 1.
                int adapterPosition = settingsAdapterViewHolder_a.getAdapterPosition();
                StyledPlayerControlView outer_a = settingsAdapterViewHolder_a.this$0;
                View view_a = outer_a.z;

                // Rows 0 and 1 pass different members of the control view, with its view z, to f.
                // Each getClass call throws before f runs if z is null.
                if (adapterPosition == 0) {
                    view_a.getClass();
                    outer_a.f(outer_a.g, view_a);
                    return;
                } else if (adapterPosition == 1) {
                    view_a.getClass();
                    outer_a.f(outer_a.i, view_a);
                    return;
                }
                outer_a.k.dismiss();
                return;
            default:


                // Any type outside 0 to 26 lands here.
                FindByPicActivity findByPicActivity_a = (FindByPicActivity) obj;
                findByPicActivity_a.finish();
                return;
        }
    }
}
