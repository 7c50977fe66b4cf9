/*
 * A single View.OnClickListener that routes clicks for many unrelated screens. The constructor
 * stores a target object and an integer mode, and onClick casts the target to the type that mode
 * expects and runs that screen's click action. Modes 0 through 27 are handled explicitly, and any
 * other value falls through to the favorites delete case. The mode and the target type must
 * therefore be chosen together when the listener is created; a mismatched pair fails with a
 * ClassCastException at click time, not at construction. The listener keeps no state beyond its
 * two final fields, so one instance serves every click.
 */
package app.dispatch4;

import app.ui.CleanAdapter;
import analytics.Analytics;
import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.DownloadingListFragment;
import app.download.ui.FragmentPair;
import app.download.ui.DeviceModelCallback;
import app.mireria.ScanCallbackAdapter;
import dravovex.AdDirector;
import app.settings.AppSettings;
import ads2.AdManager;
import app.dialog2.DisplayModeDialog;
import app.dialog2.MoveToVaultDialog;
import app.dialog.PackageInfoDialog;
import app.browser.videolist.AdLoadFailDialog;
import app.lifecycle2.Logger2;
import app.news.NewsListFragment;
import app.qrscan.FilePreviewDialog;
import app.brinelia.DurationFragment;
import app.dialog.click.BaseScanResultDialog;
import app.dialog.click.ClickHandler2;
import app.callback.FileManagerHolder;
import app.analytics.EventTracker;
import app.usage.AppUsageFragment2;
import app.popup.AnchoredPopup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.jalnolin.ui.views.DirectoryPathView;
import com.inmobi.media.l8_2;
import com.sollevik.feature.accelerate.AccelerateRemindActivity;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;
import com.sollevik.feature.explorer.FileExplorerActivity;
import com.welvelix.common.appupdate.UpdateDialogActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;
import com.welvelix.thvideoplayer.activity.PlaySpeedListenerAdapter;
import com.welvelix.thvideoplayer.activity.PlaySpeedPopupView;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.activities.VTSettingsActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.security.VerifySecurityQuestionActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.pubnative.lite.sdk.views.cta.HyBidCTAView;

import one.browser.video.downloader.web.navigation.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values outside 0–27 reach the default branch, which expects a
     * FavoritesActivity.
     */
    public final int mode;
    /**
     * The object the click acts on. Its runtime type must match mode, because every branch casts
     * it without checking.
     */
    public final Object target;

    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        switch (mode) {
            case 0:
                // Mode 0 passes both the target and the clicked view to the static l8_2.a and does
                // nothing else.
                l8_2.a((l8_2) target, v);
                return;
            case 1: {
                int defaultValue = UpdateDialogActivity.DEFAULT_VALUE;
                ((UpdateDialogActivity) target).finish();
                return;
            }
            case 2: {
                BaseScanResultDialog dialog = (BaseScanResultDialog) target;
                // The share event is sent before onShareClicked runs, so it is recorded even if
                // the share action itself then throws.
                Analytics.getInstance().sendEvent("CLK_Share_ViewCode", null);
                dialog.onShareClicked();
                return;
            }
            case 3: {
                FilePreviewDialog dialog = (FilePreviewDialog) target;
                Analytics.getInstance().sendEvent("CLK_ShareDocResult", null);
                File file = new File(dialog.filePath);
                // The FileProvider authority is the package name plus ".provider". A provider must
                // be declared under exactly that authority, or getUriForFile throws
                // IllegalArgumentException.
                Uri uriForFile = FileProvider.getUriForFile(dialog.getActivity(),
                        ((DocScanResultActivity) dialog.getActivity()).getPackageName() + ".provider", file);
                Intent intent = new Intent("android.intent.action.SEND");
                // fileType 0 is shared as a PDF, and every other value is labelled as a generic
                // image type.
                if (dialog.fileType == 0) {
                    intent.setDataAndType(uriForFile, "application/pdf");
                } else {
                    intent.setDataAndType(uriForFile, "image/*");
                }
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                // This lets the receiving app read the
                // content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // createChooser makes the system show an app picker every time, rather than
                // reusing a default handler.
                dialog.startActivity(Intent.createChooser(intent, "Share file via"));
                return;
            }
            case 4: {
                Logger2 logger = LandingActivity.LOG;
                LandingActivity activity = (LandingActivity) target;
                // The privacy acceptance is stored before the consent flow starts, so it persists
                // even if handleUmp never completes.
                AppSettings.PREFS.putBoolean(activity, "accept_privacy_policy", true);
                Analytics.getInstance().sendEvent("click_continue_on_guidance", null);
                // The guidance and button are hidden and the loading
                // view shows while consent is pending.
                activity.messageView.setVisibility(View.GONE);
                activity.continueButton.setVisibility(View.GONE);
                activity.loadingBar.setVisibility(View.VISIBLE);
                // handleUmp receives a ScanCallbackAdapter built on the same activity, and what
                // follows consent is left to that callback.
                AdDirector.handleUmp(activity, new ScanCallbackAdapter(activity));
                return;
            }
            case 5: {
                // getActivity returns null once the fragment is detached. The instanceof check
                // then fails and the click does nothing.
                FragmentActivity activity = ((AppUsageFragment2) target).getActivity();
                if (activity instanceof RecentAppMainActivity) {
                    RecentAppMainActivity recentAppActivity = (RecentAppMainActivity) activity;
                    DurationFragment dialog = new DurationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("sddf:duration_usage", 2);
                    // Arguments are set before show, so the fragment already has them when it is
                    // created.
                    dialog.setArguments(bundle);
                    dialog.show(recentAppActivity, "StatisticsDurationDialogFragment");
                }
                return;
            }
            case 6: {
                int[] filterModes = AllVideosInDeviceActivity.TAB_TITLES;
                ((AllVideosInDeviceActivity) target).setSortType(0);
                return;
            }
            case 7: {
                // If host is null, the click is ignored and no analytics event is sent.
                FileManagerHolder listener = ((CleanAdapter) target).host;
                if (listener != null) {
                    FileManagerHolder entryListener = listener;
                    Analytics analytics = Analytics.getInstance();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "internal storage");
                    analytics.sendEvent("enter_files_func", map);
                    Context context = entryListener.activity;
                    Intent intent = new Intent(context, FileExplorerActivity.class);
                    // Storage mode 0 is what this path passes to FileExplorerActivity, alongside
                    // the "internal storage" source logged above.
                    intent.putExtra("intent_key_storage_mode", 0);
                    context.startActivity(intent);
                }
                return;
            }
            case 8: {
                Context context = (WifiSecurityMainActivity) target;
                // Opens the system Wi-Fi settings screen through its action string; no result
                // comes back.
                context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            }
            case 9: {
                DisplayModeDialog dialog = (DisplayModeDialog) target;
                // Reuses the same handler a real tap on normalGridButton would trigger, so the
                // selection logic lives only in onModeButtonClick.
                dialog.onModeButtonClick(dialog.normalGridButton);
                return;
            }
            case 10: {
                PackageInfoDialog dialog = (PackageInfoDialog) target;
                // The cast assumes the host is MainActivity. A null activity (dialog detached)
                // skips dismissal entirely.
                MainActivity activity = (MainActivity) dialog.getActivity();
                if (activity != null) {
                    dialog.dismissSafely(activity);
                }
                return;
            }
            case 11: {
                Logger2 logger = AllLocalVideoListTabFragment.LOG;
                Fragment fragment = (AllLocalVideoListTabFragment) target;
                MoveToVaultDialog.newInstance(fragment.requireContext())
                        .showDialog(fragment, "MoveLocalVideoConfirmDialogFragment");
                // The listener is registered on the child fragment manager with the fragment as
                // lifecycle owner. It therefore receives results set under "request_key" and is
                // removed when the fragment is destroyed.
                fragment.getChildFragmentManager().setFragmentResultListener("request_key", fragment,
                        new DeviceModelCallback(fragment));
                return;
            }
            case 12: {
                Logger2 logger = DownloadingListFragment.logger;
                DownloadingListFragment fragment = (DownloadingListFragment) target;
                Intent intent = new Intent(fragment.getContext(), WebBrowserNavigationActivity.class);
                // The intent goes through the fragment's activityLauncher rather than
                // startActivity, so whatever that launcher registered handles the return.
                fragment.activityLauncher.launch(intent);
                return;
            }
            case 13: {
                NewsListFragment fragment = (NewsListFragment) target;
                // The empty view is hidden and the refresh spinner started before loadNews(true),
                // so a refresh is visibly in progress while loading runs.
                fragment.emptyGroup.setVisibility(View.GONE);
                fragment.refreshLayout.setRefreshing(true);
                fragment.loadNews(true);
                return;
            }
            case 14: {
                AnchoredPopup popup = (AnchoredPopup) target;
                // When data is null, the popup just closes without forwarding anything.
                FragmentPair listener = popup.data;
                if (listener != null) {
                    // The action is forwarded before dismissal. getPresenter() must not be null
                    // here.
                    listener.first.fragment.presenterDelegate.getPresenter().showFormat(listener.second);
                }
                popup.dismiss();
                return;
            }
            case 15: {
                // Nothing is built unless a listener is attached. The cast then assumes it is the
                // full-screen controller's listener.
                VideoBottomBarView.BottomBarListener listener = ((VideoBottomBarView) target).listener;
                if (listener != null) {
                    FullScreenVideoWidgetController.VideoPlayerBottomBarListener bottomBarListener = (FullScreenVideoWidgetController.VideoPlayerBottomBarListener) listener;
                    FullScreenVideoWidgetController controller = bottomBarListener.controller;
                    Context context = controller.appContext;
                    // The popup's fields are reset by hand and its layout is inflated into it
                    // here, before it is stored on the controller.
                    PlaySpeedPopupView popupView = new PlaySpeedPopupView(context);
                    popupView.callback = null;
                    popupView.selectedIndex = 0;
                    popupView.showing = false;
                    // inflate with popupView as root attaches the layout to the popup and returns
                    // popupView itself, so the findViewById calls below search inside it.
                    View root = LayoutInflater.from(context).inflate(R.layout.th_view_play_speed_popup, popupView);
                    View closeView = root.findViewById(R.id.play_speed_mask);
                    popupView.speedGrid = (GridLayout) root.findViewById(R.id.play_speed_container);
                    // Tapping the mask area runs ClickHandler2 mode 17 on the popup.
                    closeView.setOnClickListener(new ClickHandler2(popupView, 17));
                    popupView.popupContext = context;
                    controller.playSpeedPopupView = popupView;
                    List list = Arrays.asList(FullScreenVideoWidgetController.PLAY_SPEEDS);
                    // The grid is filled from the PLAY_SPEEDS list together with the controller's
                    // current speedIndex.
                    popupView.showSpeedList(controller.speedIndex, list);
                    Animation animation = AnimationUtils.loadAnimation(popupView.popupContext, R.anim.popup_scale_in);
                    // Any running animation is cleared first, so the scale-in restarts from its
                    // beginning each time. A null animation simply skips the effect.
                    popupView.speedGrid.clearAnimation();
                    if (animation != null) {
                        popupView.speedGrid.startAnimation(animation);
                    }
                    controller.playSpeedPopupView.setPlaySpeedCallback(new PlaySpeedListenerAdapter(bottomBarListener));
                    // The controls are shown last, after the speed callback is already in place.
                    controller.showControls(true);
                }
                return;
            }
            case 16: {
                Logger2 logger = VTImageViewerActivity.LOG;
                ((VTImageViewerActivity) target).onBackPressed();
                return;
            }
            case 17: {
                int requestCode = VTSettingsActivity.defaultViewType;
                ((VTSettingsActivity) target).finish();
                return;
            }
            case 18: {
                Logger2 logger = VaultActivity.logger;
                ((VaultActivity) target).onSortSelected(0);
                return;
            }
            case 19: {
                FloatingVideoPlayer.Host actionListener =
                        ((FloatingVideoWidgetController) target).host;
                // Fast-forward moves the floating player's position 10 000 ms ahead and applies it
                // at once.
                FloatingVideoPlayer presenter = actionListener.outer;
                presenter.positionMs += 10000L;
                presenter.applyPosition(false);
                Handler handler = presenter.handler;
                // removeCallbacksAndMessages(null) drops everything pending on the player's
                // handler before a new di_2 task is posted 500 ms later. Repeated taps within that
                // window keep pushing the task back, so it runs once, 500 ms after the last tap.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new com.ironsource.di_2(actionListener, 5), 500L);
                // The fast-forward is recorded by passing "result", "forward", the EventTracker
                // instance and "click_fast_forward_in_float" to h_2.b.
                com.applovin.impl.mediation.ads.h_2.b("result", "forward", EventTracker.getInstance(), "click_fast_forward_in_float");
                return;
            }
            case 20:
                // Modes 20, 21 and 25 only forward the target and the view to a static method of
                // the target's class.
                io.bidmachine.media3.ui.j_2.c((io.bidmachine.media3.ui.j_2) target, v);
                return;
            case 21:
                io.bidmachine.rendering.internal.view.d_2.b((io.bidmachine.rendering.internal.view.d_2) target, v);
                return;
            case 22: {
                ScanJunkActivity.GrantCacheAccessDialog dialog = (ScanJunkActivity.GrantCacheAccessDialog) target;
                dialog.dismissSafely(dialog.getActivity());
                return;
            }
            case 23: {
                // getActivity returns null once the dialog is detached, and dismissal is then
                // skipped.
                AdLoadFailDialog dialog = (AdLoadFailDialog) target;
                if (dialog.getActivity() != null) {
                    dialog.dismissSafely(dialog.getActivity());
                }
                return;
            }
            case 24: {
                ((VerifySecurityQuestionActivity) target).finish();
                return;
            }
            case 25:
                HyBidCTAView.b((HyBidCTAView) target, v);
                return;
            case 26: {
                // With no listener set, the back tap is ignored.
                DirectoryPathView.PathListener listener = ((DirectoryPathView) target).listener;
                if (listener != null) {
                    listener.onBack();
                }
                return;
            }
            case 27: {
                AccelerateRemindActivity.AccelerateDialogFragment dialog = (AccelerateRemindActivity.AccelerateDialogFragment) target;
                Bundle bundle = new Bundle();
                bundle.putString("bundle_result", "bundle_free_accelerate");
                // The result is set on the parent fragment manager under "request_result" before
                // dismiss. A listener registered there for that key receives
                // "bundle_free_accelerate" under "bundle_result".
                dialog.getParentFragmentManager().setFragmentResult("request_result", bundle);
                dialog.dismiss();
                return;
            }
            default: {
                // Any mode above 27 lands here. The delete confirmation opens only when at least
                // one favorite is selected; with none, the tap does nothing.
                FavoritesActivity activity = (FavoritesActivity) target;
                if (!activity.adapter.selectedItems.isEmpty()) {
                    new FavoritesActivity.DeleteConfirmDialog().showSafely(activity, "ConfirmFavoritesDeleteDialogFragment");
                }
                return;
            }
        }
    }
}
