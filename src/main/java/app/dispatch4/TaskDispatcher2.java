/*
 * Runs one of many small deferred tasks picked by an integer type code, each taking its receiver
 * from target and its argument from payload and casting both to whatever that case expects. A
 * caller builds an instance with matching type, target and payload and hands it to a thread,
 * executor or handler, and run keeps no state beyond the three final fields. Many cases only
 * forward to static helpers of other classes. Others carry their own logic: loading a bitmap from
 * a URL and posting the outcome to the main looper, releasing an audio track under a shared
 * counter, tallying app launches from usage events, and turning a download progress report into a
 * listener update.
 */
package app.dispatch4;

import wifi.WifiScanStatus;
import wificontracts.WifiSecurityView;
import androidx.camera.core.SurfaceRequest;

import app.threads.ThreadPoolHolder;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.applovin.impl.a8_2;
import com.applovin.sdk.AppLovinSdk;
import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.belrovio.recentapp.ui.presenter.RecentAppMainPresenter;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import com.inmobi.media.pc_2;
import com.inmobi.media.tc_2;
import com.ironsource.dl;
import com.ironsource.fj_2;
import com.ironsource.gl_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.ol_2;
import com.ironsource.qq_2;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.welvelix.scanner.qrcode.main.ui.presenter.FindByPicPresenter;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.store.core.api.Store;

import app.appupdate.UpdateController;
import app.ui.PendingCallback;
import app.dispatch3.DispatchRunnable;
import app.cast.ui.CastSessionUi;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.logging.LogUtils;
import app.audio.AudioCloseable;
import androidx.core.util.Consumer;
import app.io.IoUtils;
import app.file2.AppUtils;
import app.permissionguide.OppoPermissionUtil;
import androidx.transition.TransitionManager;
import app.usage.AppUsageFragment;
import brinelia.RecentAppHelper;
import signature.AppVersionKey;
import task.VideoTaskItem;
import app.common.CollectionHelper;
import results.SecurityCheckResult;
import app.mvp.FileBrowserView;
import app.mvp.SelectionView;
import app.download.view.BookmarkListView;
import app.download.view.TaskBatchView;
import app.download.ui.DownloadedListFragment;
import app.download.tasks.DownloadController;
import app.model.DownloadTask;
import app.prefs.BrowserPrefs;
import app.media.DownloadMediaUtils;
import app.browser.util.NetworkUtils;
import app.mediainfo.VideoEntry;
import app.tasks5.WebMediaDetector;
import app.download2.DownloadTaskManager;
import app.download2.DownloadTaskManager.DownloadListener2;

import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader;
import io.bidmachine.protobuf.Waterfall;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.pubnative.lite.sdk.analytics.ReportingController;
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;

/**
 * The type code alone picks the case in run, so a code paired with the wrong objects is not caught
 * at construction and only surfaces as a ClassCastException when run executes.
 */
public final class TaskDispatcher2 implements Runnable {
  /**
   * Selects the branch in run; 0 to 28 have dedicated cases and every other value reaches the
   * default branch.
   */
  public final int type;

  /**
   * Receiver of the chosen case; in some cases it is a plain value rather than an object to act
   * on, such as the URL string in case 2 or the Integer in case 26.
   */
  public final Object target;

  /**
   * Argument of the chosen case; its expected type changes with type, and case 15 accepts null.
   */
  public final Object payload;

  public TaskDispatcher2(int type, Object target, Object payload) {
    this.type = type;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        // Cases 0, 1, 9, 16 to 18 and 20 to 26 only cast target and payload and forward them to a
        // static helper; run adds no logic around these calls.
        pc_2.a((pc_2) target, payload);
        return;

      case 1:
        tc_2.a((tc_2) target, (com.inmobi.media.n1_2) payload);
        return;

      case 2:
        {
          // Case 2 opens a network stream and decodes it on the calling thread, so it has to run
          // off the main thread, where Android refuses network access by default; each outcome is
          // posted back through a Handler on the main looper.
          String url = (String) target;
          PendingCallback callback = (PendingCallback) payload;
          InputStream in = null;
          try {
            in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A null decode, where the stream held no decodable image, posts the same runnable
            // built with code 5 that the catch block posts, so the callback gets one failure path
            // for both causes.
            if (bitmap != null) {
              new Handler(Looper.getMainLooper()).post(new DispatchRunnable(4, callback, bitmap));
            } else {
              new Handler(Looper.getMainLooper()).post(new DispatchRunnable4(callback, 5));
            }
          } catch (IOException e) {
            UpdateController.log.error(null, e);
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable4(callback, 5));
          } finally {
            // Runs after success and after an IOException alike, so the stream opened by
            // openStream is closed on every exit.
            IoUtils.closeQuietly(in);
          }
        }
        return;

      case 3:
        {
          // Case 3 answers a surface request by wrapping the payload surface in a result built
          // with code 4 and handing it to the target consumer.
          SurfaceRequest.Result result = SurfaceRequest.Result.of(4, (Surface) payload);
          ((Consumer) target).accept(result);
        }
        return;

      case 4:
        {
          AudioTrack track = (AudioTrack) target;
          AudioCloseable trackStep = (AudioCloseable) payload;
          // flush drops queued audio data before release frees the track; the try block ensures
          // the close step and the counter update still run if either call throws.
          try {
            track.flush();
            track.release();
          } finally {
            trackStep.close();
            // The shared executor is shut down once the last pending release finishes
            synchronized (ThreadPoolHolder.releaseLock) {
              // Holding releaseLock stops two releases from racing on the count, for example both
              // reading 1; the pre-decrement reaching zero marks the last outstanding release, and
              // the field is cleared after shutdown so it no longer refers to the stopped
              // executor.
              if (--ThreadPoolHolder.pendingReleaseCount == 0) {
                ThreadPoolHolder.releaseExecutor.shutdown();
                ThreadPoolHolder.releaseExecutor = null;
              }
            }
          }
        }
        return;

      case 5:
        {
          Logger2 log = FindByPicPresenter.LOG;
          ((CastSessionUi) target).showResult((String) payload);
        }
        return;

      case 6:
        {
          // The same payload is cast to both Activity and ScanJunkActivity, so this case needs a
          // ScanJunkActivity instance.
          Activity activity = (Activity) payload;
          ScanJunkActivity parent = (ScanJunkActivity) activity;
          try {
            // Below API 26 it starts a fixed class of another package by name; from 26 on it asks
            // the package manager for a launch intent of a named package and starts it only when
            // one exists.
            if (Build.VERSION.SDK_INT < 26) {
              Intent i = new Intent();
              i.setClassName("com.coloros.safecenter", "com.coloros.safecenter.FakeActivity");
              parent.startActivity(i);
            } else {
              Logger2 appLog = AppUtils.LOG;
              try {
                Intent launchIntent = parent.getPackageManager()
                    .getLaunchIntentForPackage("com.colors.phonemanager");
                if (launchIntent != null) {
                  launchIntent.setPackage("com.colors.phonemanager");
                  launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  parent.startActivity(launchIntent);
                }
              } catch (ActivityNotFoundException e) {
                AppUtils.LOG.error(null, e);
              }
            }
          } catch (Exception e) {
            OppoPermissionUtil.LOG.error("OppoPermissionUtil open safe center failed", e);
            return;
          }
          // The guide dialog is addressed by an explicit component in this app's own package and
          // gets an int extra under the key SayWhat; it is started after the other screen, so both
          // are launched in that order.
          Intent intent = new Intent();
          ComponentName component = new ComponentName(activity.getPackageName(),
              "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity");
          intent.setComponent(component);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.putExtra("SayWhat", 50);
          try {
            activity.startActivity(intent);
          } catch (Exception e) {
            OppoPermissionUtil.LOG.error("OppoPermissionUtil perform CallItem failed", e);
          }
        }
        return;

      case 7:
        {
          AppUsageFragment fragment = (AppUsageFragment) target;
          // The list change is animated, as AppUsageFragment2's twin step does.
          TransitionManager.beginDelayedTransition(fragment.listView);
          fragment.adapter.submitList((ArrayList) payload);
        }
        return;

      case 8:
        {
          // Case 8 turns usage events between the payload's two epoch-millisecond bounds into
          // per-package launch counts and background-run counts, drops excluded packages and
          // publishes the list on launchList.
          RecentAppMainPresenter presenter = (RecentAppMainPresenter) target;
          RecentAppHelper filter = presenter.recentAppHelper;
          Pair range = (Pair) payload;
          long startTime = (Long) range.first;
          long endTime = (Long) range.second;
          Context context = filter.context;
          // A null service yields an empty list rather than an error, and that empty list is still
          // published below.
          UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
          List<AppVersionKey> result;
          if (usageStatsManager == null) {
            result = Collections.emptyList();
          } else {
            // Foreground events that start a new session of a package
            Map<String, List<UsageEvents.Event>> launches = new HashMap<>();
            // Consecutive events grouped by package
            LinkedList<LinkedList<UsageEvents.Event>> runs = new LinkedList<>();
            UsageEvents.Event previous = null;
            UsageEvents events = usageStatsManager.queryEvents(startTime, endTime);
            while (events != null && events.hasNextEvent()) {
              // A fresh Event is allocated each pass because events are stored in runs and
              // launches; reusing one object would make every stored entry hold the last event
              // read.
              UsageEvents.Event current = new UsageEvents.Event();
              // Stopped and standby-bucket events are skipped entirely, so they neither split a
              // run nor become previous.
              if (events.getNextEvent(current) && current.getEventType() != UsageEvents.Event.ACTIVITY_STOPPED
                  && current.getEventType() != UsageEvents.Event.STANDBY_BUCKET_CHANGED) {
                // An event joins the last run when its package matches that run's last event,
                // otherwise it opens a new run, so each run is a maximal block of one package.
                if (!runs.isEmpty()
                    && Objects.equals(runs.getLast().getLast().getPackageName(), current.getPackageName())) {
                  runs.getLast().addLast(current);
                } else {
                  LinkedList<UsageEvents.Event> run = new LinkedList<>();
                  run.addLast(current);
                  runs.addLast(run);
                }
                // A launch counts when a resumed event is the first kept event or follows a pause
                // of a different package. Example: A paused then B resumed counts for B; B paused
                // then B resumed does not; A resumed then B resumed does not, as the previous
                // event was no pause.
                if ((previous == null || !Objects.equals(previous.getPackageName(), current.getPackageName()))
                    && (previous == null || previous.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED)
                    && current.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                  // The per-package list is created on first use and put back each time;
                  // re-putting an existing list is harmless.
                  List<UsageEvents.Event> packageLaunches = launches.get(current.getPackageName());
                  if (packageLaunches == null) {
                    packageLaunches = new ArrayList<>();
                  }
                  packageLaunches.add(current);
                  launches.put(current.getPackageName(), packageLaunches);
                }
                previous = current;
              }
            }
            // Counts runs of at least two events without any foreground event
            Map<String, Integer> backgroundRuns = new HashMap<>();
            runLoop:
            for (LinkedList<UsageEvents.Event> run : runs) {
              // Runs of fewer than two events are ignored, and a run holding any resumed event is
              // skipped by the labelled continue, so only runs made wholly of other event types
              // add one to their package's count.
              if (run.size() >= 2) {
                if (!run.isEmpty()) {
                  Iterator<UsageEvents.Event> iterator = run.iterator();
                  while (iterator.hasNext()) {
                    if (iterator.next().getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                      continue runLoop;
                    }
                  }
                }
                backgroundRuns.merge(run.getFirst().getPackageName(), 1, Integer::sum);
              }
            }
            List<AppVersionKey> items = new ArrayList<>();
            // Items come only from packages with at least one launch, so a package with background
            // runs but no launch never appears; the order follows the HashMap and is unspecified.
            for (Map.Entry<String, List<UsageEvents.Event>> entry : launches.entrySet()) {
              String packageName = entry.getKey();
              int launchCount = entry.getValue().size();
              int backgroundCount = backgroundRuns.containsKey(packageName) ? backgroundRuns.get(packageName) : 0;
              items.add(new AppVersionKey(AppUtils.getAppLabel(context, packageName), packageName, launchCount,
                  backgroundCount));
            }
            List<AppVersionKey> filtered = new ArrayList<>();
            // Packages that the helper reports as excluded are dropped; an empty item list leaves
            // filtered empty.
            if (CollectionHelper.isNotEmpty(items)) {
              for (AppVersionKey item : items) {
                if (!filter.isExcluded(item.packageName)) {
                  filtered.add(item);
                }
              }
            }
            result = filtered;
          }
          presenter.launchList.setValue(result);
        }
        return;

      case 9:
        ReportingController.a((ReportingController) target, (ReportingTracker) payload);
        return;

      case 10:
        {
          Logger2 log = DownloadedListFragment.LOG;
          // getContext returns null once the fragment is detached, and the container is then left
          // untouched.
          DownloadedListFragment fragment = (DownloadedListFragment) target;
          Context context = fragment.getContext();
          if (context != null) {
            ViewGroup container = (ViewGroup) payload;
            container.removeAllViews();
            // The emptied container also takes no layout space.
            container.setVisibility(View.GONE);
          }
        }
        return;

      case 11:
        {
          // Nothing is shown while the presenter has no attached view; a result code of 0 builds a
          // status with no argument, and any other code builds one from the result's title.
          WifiSecurityMainPresenter presenter = (WifiSecurityMainPresenter) target;
          WifiSecurityView view = (WifiSecurityView) presenter.view;
          if (view != null) {
            SecurityCheckResult result = (SecurityCheckResult) payload;
            view.showSslSplitStep(result.code == 0 ? new WifiScanStatus() : new WifiScanStatus(result.title));
          }
        }
        return;

      case 12:
        {
          // Cases 12 to 14 hand the list payload to the presenter's view only while that view is
          // non-null; otherwise the payload is dropped.
          WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
          SelectionView view = (SelectionView) presenter.view;
          if (view != null) {
            view.showAllSelected((ArrayList) payload);
          }
        }
        return;

      case 13:
        {
          Logger2 log = DownloadedListPresenter.logger;
          DownloadedListPresenter presenter = (DownloadedListPresenter) target;
          TaskBatchView view = (TaskBatchView) presenter.view;
          if (view != null) {
            // The files are shared through the view's own context, so this step needs an attached
            // view.
            DownloadMediaUtils.shareFiles(view.getContext(), (ArrayList) payload);
          }
        }
        return;

      case 14:
        {
          Logger2 log = WebBrowserTabPresenter.LOG;
          WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
          BookmarkListView view = (BookmarkListView) presenter.view;
          if (view != null) {
            view.showBookmarks((ArrayList) payload);
          }
        }
        return;

      case 15:
        {
          Logger2 log = WebBrowserTabPresenter.LOG;
          WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
          BookmarkListView view = (BookmarkListView) presenter.view;
          if (view != null) {
            // The payload is used only as a null check; a non-null event shows the sort menu, and
            // its contents are never read.
            DownloadController.VideoUrlUpdatedEvent tabState = (DownloadController.VideoUrlUpdatedEvent) payload;
            if (tabState != null) {
              view.showSortMenu();
            }
          }
        }
        return;

      case 16:
        a8_2.e((WebView) target, (String) payload);
        return;

      case 17:
        com.applovin.impl.p1_2.d((com.applovin.impl.adview.g_2) target, (Runnable) payload);
        return;

      case 18:
        com.applovin.impl.sdk.j_2.a((com.applovin.impl.sdk.j_2) target,
            (AppLovinSdk.SdkInitializationListener) payload);
        return;

      case 19:
        // The library's own step (private) only sets the bitmap on the view.
        ((ImageView) target).setImageBitmap((Bitmap) payload);
        return;

      case 20:
        dl.p((dl) target, (LevelPlayAdInfo) payload);
        return;

      case 21:
        fj_2.b((fj_2) target, (IronSourceError) payload);
        return;

      case 22:
        gl_2.s((gl_2) target, (LevelPlayAdInfo) payload);
        return;

      case 23:
        ol_2.k((ol_2) target, (LevelPlayAdError) payload);
        return;

      case 24:
        qq_2.c((qq_2) target, (RewardedAd) payload);
        return;

      case 25:
        ShowOperationState.b((ShowOperationState) target, (String) payload);
        return;

      case 26:
        Store.a((Integer) target, (String) payload);
        return;

      case 27:
        ((WebMediaDetector.VideoDownloadJsBridge) target).detector.listener.onVideoFetched((VideoEntry) payload);
        return;

      case 28:
        {
          // Case 28 applies a progress report to the matching download task only when the manager
          // has a listener and the referer is non-empty; the referer must parse as a long task id,
          // otherwise Long.valueOf throws NumberFormatException.
          DownloadListener2 listener = (DownloadListener2) target;
          DownloadTaskManager engine = listener.taskManager;
          if (engine.listener != null) {
            VideoTaskItem response = (VideoTaskItem) payload;
            if (!TextUtils.isEmpty(response.referer)) {
              Long taskId = Long.valueOf(response.referer);

              // Re-estimate the total size from the downloaded size and percentage,
              // adopting it only when it differs by more than 5 MB or 5 %
              long downloaded = response.downloadSize;
              if (downloaded > 0L) {
                float percent = response.percent;
                if (percent > 0.0F) {
                  // Example: 20 MB downloaded at 40 percent estimates 50 MB. The long product is
                  // divided by a float, so the quotient is a float truncated by the cast.
                  long estimatedTotal = (long) (downloaded * 100L / percent);
                  long currentTotal = response.totalSize;
                  if (currentTotal != estimatedTotal) {
                    if (currentTotal != 0L && estimatedTotal != 0L) {
                      long difference = estimatedTotal - currentTotal;
                      // Example: current 100 MB against an estimate of 103 MB keeps the old total,
                      // as 3 MB and 3 percent are both under the limits; an estimate of 106 MB is
                      // adopted because 6 MB exceeds 5242880 bytes. The percentage uses integer
                      // division and rounds down.
                      if (Math.abs(difference) > 5242880L || Math.abs(difference) * 100L / currentTotal >= 5L) {
                        response.totalSize = estimatedTotal;
                      }
                    } else {
                      // When either total is zero no relative comparison is possible, so the
                      // estimate replaces the current total directly.
                      response.totalSize = estimatedTotal;
                    }
                  }
                }
              }
              // Clamping keeps the total from falling below the bytes already fetched, for example
              // after a truncated estimate.
              if (response.downloadSize > response.totalSize) {
                response.totalSize = response.downloadSize;
              }
              Logger2 log = DownloadTaskManager.LOG;
              LogUtils.appendAndLog(new StringBuilder("downloaded :").append(response.downloadSize)
                  .append("  totalSize : "), response.totalSize, log);

              DownloadTask task = engine.tasks.get(taskId);
              if (task != null) {
                // With the wifi-only preference set, wifi that is off or not connected reports
                // error code 9 for the task and stops before any progress is sent.
                if (BrowserPrefs.isOnlyWifi(MainThreadRunner.application)) {
                  boolean wifiEnabled = NetworkUtils.isWifiEnabled(MainThreadRunner.application);
                  boolean isConnectedWifi = NetworkUtils.isWifiConnected(MainThreadRunner.application);
                  if (!wifiEnabled || !isConnectedWifi) {
                    log.warn("onStartDownload. WifiEnabled is " + wifiEnabled + ", isConnectedToWifi is " + isConnectedWifi);
                    engine.listener.onError(9, task.id);
                    return;
                  }
                }
                long totalSize, downloadedSize;
                // With a separate audio url, once the video is on disk the file length at filePath
                // is added to both sizes so progress includes the finished video; before that the
                // total is scaled by 10/9, matching the 0 to 90 share of the percentage, e.g. 900
                // MB becomes 1000 MB.
                if (!TextUtils.isEmpty(task.audioUrl)) {
                  if (task.videoDownloaded) {
                    long existingLength = new File(task.filePath).length();
                    totalSize = response.totalSize + existingLength;
                    downloadedSize = response.downloadSize + existingLength;
                  } else {
                    downloadedSize = response.downloadSize;
                    totalSize = 10 * response.totalSize / 9;
                  }
                } else {
                  totalSize = response.totalSize;
                  downloadedSize = response.downloadSize;
                }
                // With a separate audio url, the audio part (video already fetched) maps the
                // reported percentage into 90 to 100 and the video part into 0 to 90; for example
                // 50 becomes 95 or 45. The cast
                // to long drops the fraction.
                double ratio = !TextUtils.isEmpty(task.audioUrl) ? (task.videoDownloaded ? 90 + (double) response.percent * 0.1 : (double) response.percent * 0.9) : (double) response.percent;
                // Speed and ratio are truncated to long before reaching the listener; a percent
                // between 0 and 100 keeps ratio in that range.
                engine.listener.onProgressUpdate(task.id, totalSize, downloadedSize, (long) response.speed, (long) ratio);
              }
            }
          }
        }
        return;

      default:
        // Every type outside 0 to 28 reaches this forwarding call, so an unassigned code fails
        // here with a ClassCastException unless its objects happen to fit.
        WaterfallLoader.c((WaterfallLoader) target, (Waterfall.Configuration.AdUnit) payload);
        return;
    }
  }
}
