/*
 * Runs one deferred, argument-free action on a single target object, with kind choosing both the
 * target's type and the action; a mismatched pair fails with ClassCastException at run time. Most
 * kinds are one call: forwarding to a static helper, shutting the target down (quitting a handler
 * thread, closing a stream, destroying a WebView, stopping location updates) or refreshing a view.
 * The longer branches decide whether to show the update dialog, log social page visits and reset
 * desktop mode, record the newest download task id, or restart the scan-line animation. Any kind
 * not matched, including 29 and up, takes the last branch.
 */
package app.dispatch4;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ads2.InterstitialAdHelper;
import scan.ScanAnimationEndListener;
import app.desktopmode.DesktopTipChecker;
import app.download.ui.WebBrowserTabFragment;
import app.browser.util.AnalyticsHelper;
import app.callback2.DispatchAdapter;
import com.jalnolin.activities.LegacyMainActivity;
import app.settings.AppSettings;
import app.database2.DownloadTaskDao;
import app.download.view.BookmarkListView;
import app.download.view.NotificationView;
import app.download.view.WeatherView;
import app.download.tasks.DownloadManager2;
import app.io.IoUtils;
import kotlin.jvm.functions.Function0;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.lifecycle2.PreferencesHelper;
import app.media.MediaCallbackAdapter;
import app.mvp.MvpView;
import billing.PriceInfo;
import app.tasks4.BillingManager;
import app.tasks4.PriceQueryHandler;
import app.analytics.EventTracker;
import app.ui.CallbackAdapter;
import app.appupdate.UpdateController;
import app.ui.UpdateDialogFragment;

import com.applovin.impl.e3_2;
import com.airbnb.lottie.LottieDrawable;
import com.belrovio.common.ui.view.ScanAnimationView;
import com.inmobi.media.Ba_2;
import com.inmobi.media.I1_2;
import com.inmobi.media.d1_2;
import com.inmobi.media.w5_2;
import com.ironsource.dl;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;
import com.sollevik.feature.browser.ui.presenter.DownloadManagerPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.welvelix.common.appupdate.model.LatestVersionInfo;
import app.player.ui.VideoViewFragment;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import io.bidmachine.rendering.ad.view.AdView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.function.Consumer;

import net.pubnative.lite.sdk.location.HyBidLocationManager;

import one.browser.video.downloader.web.navigation.R;

public final class MainThreadTask implements Runnable {
   public final Object target;
   public final int kind;

   @Override
   public final void run() {
      switch(kind) {
         case 0:
            Ba_2.b((Ba_2)target);
            return;
         case 1:
            I1_2.a((I1_2)target);
            return;
         case 2:
            com.inmobi.media.P_2.b((Function0)this.target);
            return;
         case 3:
            d1_2.b((String)target);
            return;
         case 4:
            com.inmobi.media.v0_2.b((com.inmobi.media.C0_2)this.target);
            return;
         case 5:
            w5_2.c((w5_2)target);
            return;
         case 6:
            ((HandlerThread)target).quitSafely();
            return;
         case 7:
            IoUtils.closeQuietly((InputStream)target);
            return;
         case 8: {
            // Lottie's own progress update (LottieDrawable's updateProgressRunnable): its lock,
            // layer and animator are private to the library, so the public setProgress does it.
            LottieDrawable drawable = (LottieDrawable)target;
            drawable.setProgress(drawable.getProgress());
            return;
         }
         case 9: {
            MainActivity activity = (MainActivity)target;
            // The activity may have started finishing between posting and running, so a finishing
            // activity gets no dialog.
            if (!activity.isFinishing()) {
               UpdateController controller = UpdateController.getInstance();
               Logger2 logger = UpdateController.log;
               logger.debug("checkUpdateAvailabilityAndShowDialog");
               if (!controller.hasNewVersion()) {
                  logger.debug("Has no new version");
               } else {
                  // currentVersionCode is used only in the skip log line below.
                  int currentVersionCode = controller.counts.first;
                  Application application = MainThreadRunner.application;
                  PreferencesHelper prefs = controller.preferences;
                  // With no stored skip, the default of 0 lets any positive latest version code
                  // pass the comparison below.
                  long skippedVersionCode = prefs.getLong(application, "SkippedLatestVersionCode", 0L);
                  LatestVersionInfo latestInfo = controller.latestVersionInfo;
                  checkSkip: {
                     if (latestInfo.versionCode > skippedVersionCode) {
                        if ("Daily".equalsIgnoreCase(latestInfo.frequencyMode)) {
                           // A missing LastShowTime reads as -1, which fails the > 0 test, so the
                           // first daily prompt is never suppressed.
                           long lastShowTime = prefs.getLong(MainThreadRunner.application, "LastShowTime", -1L);
                           long elapsed = System.currentTimeMillis() - lastShowTime;
                           // Daily mode prompts at most once per day
                           if (lastShowTime > 0L && elapsed <= 86400000L && elapsed >= 0L) {
                              logger.debug("FrequencyMode is daily, and it is less than 1 day since last daily check. So skip showing update.");
                              // Breaking out skips the dialog and falls through to the "Should not
                              // auto popup" log.
                              break checkSkip;
                           }
                        }

                        logger.debug("showUpdateDialog");
                        // If the controller isn't initialized, the task returns without showing
                        // the dialog or recording LastShowTime, so a later run can try again.
                        if (!controller.isInitialized()) {
                           return;
                        }

                        LatestVersionInfo versionInfo = controller.latestVersionInfo;
                        UpdateDialogFragment dialog = new UpdateDialogFragment();
                        Bundle args = new Bundle();
                        args.putParcelable("versionInfo", versionInfo);
                        dialog.setArguments(args);
                        // The dialog cannot be dismissed when back-key exit is disabled or the
                        // update is forced.
                        if (!versionInfo.backKeyExitEnabled || versionInfo.forceUpdateEnabled) {
                           dialog.setCancelable(false);
                        }

                        dialog.showSafely(activity, "UpdateDialogFragment");
                        // LastShowTime is written only after a show attempt, and it is what the
                        // daily check above reads.
                        prefs.putLong(controller.context, "LastShowTime", System.currentTimeMillis());
                        return;
                     }

                     // Reached when the latest version code is not above the skipped one; this
                     // path then also logs "Should not auto popup".
                     logger.debug("Current version code(" + currentVersionCode + ") <= skip latest version code(" + skippedVersionCode + "), skip showing update.");
                  }

                  logger.debug("Should not auto popup");
               }
            }
            return;
         }
         case 10:
            AdView.t((AdView)target);
            return;
         case 11:
            ((HyBidLocationManager)target).stopLocationUpdates();
            return;
         case 12: {
            LegacyMainActivity holder = (LegacyMainActivity)target;
            MediaCallbackAdapter.showToast(holder, R.string.server_list_load_failed, holder, 0);
            return;
         }
         case 13:
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the task runs.
            InterstitialAdHelper.showAd(((WebBrowserTabFragment)target).requireActivity(), "I_ExitQuickAccessManager", null);
            return;
         case 14: {
            WebBrowserTabFragment.BrowserFragmentTabCallback holder = (WebBrowserTabFragment.BrowserFragmentTabCallback)target;
            AnalyticsHelper.getInstance();
            WebBrowserTabFragment fragment = holder.fragment;
            String url = fragment.getCurrentPageUrl();
            if (!TextUtils.isEmpty(url)) {
               // A platform code of 0 logs visit_fb_main_page, 1 logs visit_ins_main_page, and any
               // other code logs nothing. A null or empty URL skips tracking altogether.
               int platform = CallbackAdapter.mapTypeCode(CallbackAdapter.detectPlatform(url));
               if (platform != 0) {
                  if (platform == 1) {
                     EventTracker.getInstance().trackEvent("visit_ins_main_page", null);
                  }
               } else {
                  EventTracker.getInstance().trackEvent("visit_fb_main_page", null);
               }
            }

            DesktopTipChecker loginHelper = fragment.desktopTipChecker;
            WebBrowserTabFragment.DesktopTipState pageState = loginHelper.state;
            // The reset needs both a facebook.com URL in the tip state and a pending force flag.
            // It runs whether or not an event was tracked above.
            if (pageState.getUrl().contains("facebook.com") && loginHelper.forceDesktopMode) {
               // Clearing forceDesktopMode first means the tip is updated once per pending check.
               loginHelper.forceDesktopMode = false;
               pageState.setDesktopMode(false, true);
            }
            return;
         }
         case 15:
            ((BillingManager.BillingCallback)target).onPurchaseFailed(6);
            return;
         case 16: {
            HashMap<String, PriceInfo> prices = new HashMap<>();
            ((PriceQueryHandler)((BillingManager.PriceCallback)this.target)).onPricesLoaded(prices);
            return;
         }
         case 17:
            ((NotificationView)((AllLocalVideoListPresenter)this.target).view).cancelNotification();
            return;
         case 18: {
            WeatherView downloadView = (WeatherView)target;
            DownloadTaskDao taskDao = DownloadManager2.getInstance(downloadView.getContext()).taskDao;
            // Id of the newest download task in state 9, or 0 if there is none
            long latestTaskId = 0L;
            Cursor cursor = null;
            try {
               // Selects only _id, newest first, limited to one row.
               cursor = taskDao.dbHelper.getReadableDatabase().query("download_task", new String[]{"_id"}, "state = ?", new String[]{String.valueOf(9)}, null, null, "_id DESC ", "1");
               if (cursor != null && cursor.moveToFirst()) {
                  int columnIndex = cursor.getColumnIndex("_id");
                  // getColumnIndex returns -1 for a missing column, which leaves latestTaskId at
                  // 0.
                  if (columnIndex >= 0) {
                     latestTaskId = cursor.getLong(columnIndex);
                  }
               }
            } finally {
               if (cursor != null) {
                  cursor.close();
               }
            }

            String message = DispatchAdapter.appendNumber(latestTaskId, "latestDownloadedTaskId:");
            DownloadManagerPresenter.logger.debug(message);
            // The id is saved with the activity as Context, so the view passed in must in fact be
            // a DownloadManagerActivity.
            DownloadManagerActivity activity = (DownloadManagerActivity)downloadView;
            // If the newest task in state 9 has id 42, then 42 is stored under
            // checked_latest_task_id; if there is none, 0 is stored.
            AppSettings.prefs.putLong(activity, "checked_latest_task_id", latestTaskId);
            return;
         }
         case 19: {
            WebBrowserTabPresenter presenter = (WebBrowserTabPresenter)target;
            MvpView view = presenter.view;
            // With no view attached, the home items are not shown.
            if (view != null) {
               ((BookmarkListView)view).showBookmarks(presenter.homeItems);
            }
            return;
         }
         case 20: {
            Consumer consumer = (Consumer)target;
            // A null consumer is skipped; otherwise it is called with null as its argument.
            if (consumer != null) {
               consumer.accept(null);
            }
            return;
         }
         case 21: {
            ScanAnimationView view = (ScanAnimationView)target;
            int bottomRes = view.bottomForegroundRes;
            Property scanLineY = ScanAnimationView.SCAN_LINE_Y_PROPERTY;
            // Without top or bottom foreground resources, the scan line loops up and down forever
            // instead of running one pass.
            if (bottomRes == 0 && view.topForegroundRes == 0) {
               Animator scanAnimator = view.scanAnimator;
               if (scanAnimator != null) {
                  // Listeners are removed before end() so that ending the old animator fires no
                  // end callbacks into this view.
                  scanAnimator.removeAllListeners();
                  view.scanAnimator.end();
               }

               // Starts where the line's bottom meets the view's bottom. With a height of 400 and
               // a line height of 20, y goes from 380 to 0 and back, 2000 ms each way.
               view.scanAnimator = ObjectAnimator.ofInt(view, scanLineY, new int[]{view.getHeight() - view.scanLine.getIntrinsicHeight(), 0});
               view.scanAnimator.setDuration(2000L);
               view.scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
               view.scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
               view.scanAnimator.start();
               return;
            }

            Animator animatorSet = view.animatorSet;
            if (animatorSet != null) {
               // As above, the old set's ScanAnimationEndListener must not fire when the set is
               // ended.
               animatorSet.removeAllListeners();
               view.animatorSet.end();
            }

            // Otherwise one pass runs: up over 1000 ms, a 165 ms pause, then down over 1396 ms,
            // 2561 ms in total. ScanAnimationEndListener handles what follows.
            ObjectAnimator moveUp = ObjectAnimator.ofInt(view, scanLineY, new int[]{view.getHeight(), 0});
            moveUp.setDuration(1000L);
            moveUp.setInterpolator(new AccelerateDecelerateInterpolator());
            // A ValueAnimator with a single value changes nothing and only holds the sequence for
            // 165 ms.
            ValueAnimator pause = ValueAnimator.ofInt(0).setDuration(165L);
            ObjectAnimator moveDown = ObjectAnimator.ofInt(view, scanLineY, new int[]{0, view.getHeight()});
            moveDown.setDuration(1396L);
            moveDown.setInterpolator(new AccelerateDecelerateInterpolator());
            view.animatorSet = new AnimatorSet();
            view.animatorSet.playSequentially(new Animator[]{moveUp, pause, moveDown});
            // The listener is on the set, so it fires once all three steps finish, not after each
            // one.
            view.animatorSet.addListener(new ScanAnimationEndListener(view));
            view.animatorSet.start();
            return;
         }
         case 22: {
            Fragment fragment = (VideoViewFragment)target;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(fragment.requireContext(), fragment.getResources().getString(R.string.subtitles_unavailable), 0).show();
            return;
         }
         case 23:
            ((e3_2)target).notifyDataSetChanged();
            return;
         case 24:
            com.applovin.impl.sdk.j_2.g((com.applovin.impl.sdk.j_2)target);
            return;
         case 25:
            ((WebView)target).destroy();
            return;
         case 26:
            com.facebook.internal.p_2.g((com.facebook.internal.p_2)this.target);
            return;
         case 27:
            dl.n((dl)this.target);
            return;
         case 28:
            com.ironsource.lifecycle.b_2.a((com.ironsource.lifecycle.b_2)this.target);
            return;
         default:
            ShowOperationState.a((ShowOperationState)target);
            return;
      }
   }

   public MainThreadTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
