/*
 * Runs one of many deferred actions, chosen by the integer code fixed at construction and applied
 * to a single target object that each case casts to the type it needs, so a code paired with the
 * wrong target fails with ClassCastException only when run. Most cases forward to one call on the
 * target. A few post follow-up work elsewhere: case 8 hands its result to the UI thread and case
 * 17 reposts through a Handler, both via DispatchRunnable4. The longest case loads saved download
 * rows from SQLite into VideoTaskItem objects, routes them to the holder's manager and then
 * notifies its listeners.
 */
package app.dispatch4;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.applovin.impl.c2_2;
import com.applovin.impl.z0_2;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.jalnolin.activities.FileExplorerMainActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.Task;
import com.inmobi.media.J2_2;
import com.inmobi.media.d8_2;
import com.inmobi.media.q1_2;
import com.inmobi.media.v4;
import com.inmobi.media.w3_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.ironsource.bj_2;
import com.ironsource.gl_2;
import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListFragmentCallback;
import app.player.ui.CastPlayPresenter;
import app.player.ui.VideoPlayManagerCallback;
import app.video.BasePlaybackListener;

import io.bidmachine.rendering.ad.view.AdView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import ads2.InterstitialAdHelper;
import videodownload.store.VideoDownloadDatabaseHelper;
import app.movecopy.HomeFragment;
import app.download.ui.WebBrowserTabFragment;
import app.browser.home.ShowcaseTouchListener;
import com.jalnolin.activities.LegacyMainActivity;
import contract.ManageTabView;
import app.failure.InputException;
import analytics2.BaseTrackHandler;
import app.media.MediaCallbackAdapter;
import newscallback.ErrorListener;
import app.ratestar.RateStarManager;
import app.remoteconfig.RemoteConfigHelper;
import app.rule.CommonRateRule;
import app.rule.StringKeyRule;
import app.settings.AppSettings;
import app.tasks.PendingTask;
import app.videodownload.CallbackHolder;
import app.videodownload.DownloadSettings;
import app.videodownload.InfoCallback;
import app.videodownload.listener.DownloadListener;
import task.VideoTaskItem;

import one.browser.video.downloader.web.navigation.R;

public final class DispatchRunnable2 implements Runnable {

  /**
   * Selects the branch in run. Codes 0 to 28 have their own cases, and every other value, negative
   * ones included, falls to the default branch.
   */
  public final int i;
  /**
   * Gets no type check until run, where the selected case casts it to the type that case expects.
   */
  public final Object target;

  public DispatchRunnable2(Object target, int i) {
    this.i = i;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (i) {
      case 0:
        J2_2.a((J2_2) target);
        break;
      case 1:
        d8_2.B((d8_2) target);
        break;
      case 2:
        q1_2.a((q1_2) target);
        break;
      case 3:
        v4.a((w3_2) target);
        break;
      case 4:
        InMobiUnifiedIdService.a((InMobiUserDataModel) target);
        break;
      case 5:
        ((com.google.android.exoplayer2.drm.a_2) target).a(null);
        break;
      case 6: {
        // The holder's outer CallbackHolder supplies the database helper, the settings, the info
        // map and the listeners used through the rest of this case.
        CallbackHolder.DownloadHolder holder = (CallbackHolder.DownloadHolder) target;
        final CallbackHolder manager = holder.outer;
        ArrayList<VideoTaskItem> downloads = null;

        // If no database is returned, downloads stays null, the routing loop below runs over an
        // empty list, and listeners are still told that loading finished.
        SQLiteDatabase db = ((VideoDownloadDatabaseHelper) manager.storage.helper).getReadableDatabase();
        if (db != null) {
          downloads = new ArrayList<>();
          Cursor cursor = null;
          try {
            // Passing null for columns, selection, grouping, ordering and limit reads every column
            // of every row in video_download_info, in whatever order SQLite returns them.
            cursor = db.query("video_download_info", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null, (String) null);
            // An empty table makes moveToFirst return false, which leaves downloads as an empty
            // list rather than null.
            if (cursor != null && cursor.moveToFirst()) {
              do {
                // Columns are looked up by name on every row. If any lookup or read throws, the
                // catch below drops the whole list, including rows already read.
                int videoType = cursor.getColumnIndex("video_url");
                String url = cursor.getString(videoType);
                VideoTaskItem info = new VideoTaskItem(url);
                videoType = cursor.getColumnIndex("mime_type");
                info.mimeType = cursor.getString(videoType);
                videoType = cursor.getColumnIndex("download_time");
                info.lastUpdated = cursor.getLong(videoType);
                videoType = cursor.getColumnIndex("percent");
                info.percent = cursor.getFloat(videoType);
                videoType = cursor.getColumnIndex("task_state");
                info.state = cursor.getInt(videoType);
                videoType = cursor.getColumnIndex("video_type");
                info.type = cursor.getInt(videoType);
                videoType = cursor.getColumnIndex("cached_length");
                info.downloadSize = cursor.getLong(videoType);
                videoType = cursor.getColumnIndex("total_length");
                info.totalSize = cursor.getLong(videoType);
                videoType = cursor.getColumnIndex("cached_ts");
                info.errorCode = cursor.getInt(videoType);
                videoType = cursor.getColumnIndex("total_ts");
                info.priority = cursor.getInt(videoType);
                videoType = cursor.getColumnIndex("completed");
                info.paused = cursor.getInt(videoType) == 1;
                videoType = cursor.getColumnIndex("file_name");
                info.filePath = cursor.getString(videoType);
                videoType = cursor.getColumnIndex("file_path");
                info.localFile = cursor.getString(videoType);
                videoType = cursor.getColumnIndex("cover_url");
                info.coverUrl = cursor.getString(videoType);
                videoType = cursor.getColumnIndex("cover_path");
                info.coverPath = cursor.getString(videoType);
                videoType = cursor.getColumnIndex("video_title");
                info.title = cursor.getString(videoType);
                videoType = cursor.getColumnIndex("group_name");
                info.referer = cursor.getString(videoType);
                int state = info.state;
                // speed is not read from the row, so it keeps the value VideoTaskItem starts
                // with. Anything within 0.0001 of zero counts as stopped.
                boolean isZero = Math.abs(info.speed) < 0.0001F;

                // For example, a row stored with state 3 loads with state 7, while rows in any
                // other state keep their stored value.
                if (state == 3 && isZero) {
                  info.state = 7;
                }

                downloads.add(info);
              } while (cursor.moveToNext());
            }
          } catch (Exception e) {
            // Discarding the list makes a failed read behave like a missing database: no items are
            // routed, but listeners are still notified.
            Log.w("VideoDownloadDatabaseHelper", "getDownloadInfos failed, exception = " + e.getMessage());
            downloads = null;
          } finally {
            // Runs on both the normal and the failing path, so the cursor is closed before any
            // item is routed.
            if (cursor != null) {
              cursor.close();
            }
          }
        }

        // Substitutes an empty iterator so the routing loop needs no null check.
        Iterator infoIterator = downloads != null ? downloads.iterator() : new ArrayList<VideoTaskItem>().iterator();

        while (infoIterator.hasNext()) {
          VideoTaskItem info = (VideoTaskItem) infoIterator.next();
          DownloadSettings settings = manager.settings;
          // Only type 1 items go through handleInfo, with an InfoCallback bound to this holder,
          // and only when settings exist and are enabled. Every other item is stored directly in
          // infoMap under its url.
          if (settings != null && settings.enabled && info.type == 1) {
            manager.handleInfo(info, new InfoCallback(holder));
          } else {
            manager.infoMap.put(info.url, info);
          }
        }

        // Listeners receive onInfosLoaded after every loaded item has been routed, even when no
        // items were loaded.
        Iterator listenerIterator = manager.listeners.iterator();

        while (listenerIterator.hasNext()) {
          ((DownloadListener) listenerIterator.next()).onInfosLoaded();
        }
        break;
      }
      case 7: {
        // Reports an empty news response as an InputException with false. The target is declared
        // as an ErrorListener but must also be a NewsListFragmentCallback, or the cast below
        // fails.
        ErrorListener errorListener =
            (ErrorListener) target;
        InputException e =
            new InputException("normalNews response body is empty");
        ((NewsListFragmentCallback) errorListener).onError(
            e,
            false
        );
        break;
      }
      case 8: {
        MiscInfoActivity activity_ = (MiscInfoActivity) target;
        try {
          // getAdvertisingIdInfo blocks and may not run on the main thread, so the id is stored
          // here and then used on the UI thread through DispatchRunnable4 case 13. If any of the
          // three caught exceptions occurs, deviceAdvertisingId keeps its old value and nothing is
          // posted.
          AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity_);
          activity_.deviceAdvertisingId = advertisingIdInfo.getId();
          activity_.runOnUiThread(new DispatchRunnable4(activity_, 13));
        } catch (IOException ignored) {
        } catch (GooglePlayServicesRepairableException ignored) {
        } catch (GooglePlayServicesNotAvailableException ignored) {
        }
        break;
      }
      case 9: {
        FileExplorerMainActivity activity = (FileExplorerMainActivity) target;
        // Creates a fresh HomeFragment on every run rather than reusing one.
        activity.showFragment(new HomeFragment());

        break;
      }
      case 10:
        AdView.o((AdView) target);
        break;
      case 11:
        // The task's success flag is passed on as the fetch result, the same entry point that
        // MiscTaskRunnable case 2 calls with false.
        RemoteConfigHelper.onFetchComplete(((Task) target).isSuccessful());
        break;
      case 12: {
        LegacyMainActivity activityHolder = (LegacyMainActivity) target;
        MediaCallbackAdapter.showToast(activityHolder, R.string.cloud_sync_toast_first, activityHolder, 0);
        break;
      }
      case 13: {
        final WebBrowserTabFragment fragment = (WebBrowserTabFragment) target;

        RateStarManager rateStarManager = new RateStarManager(fragment.requireActivity());
        rateStarManager.addTrigger(new CommonRateRule());
        rateStarManager.addCondition(new StringKeyRule("news_use"));
        // The rating prompt gets the first chance. The I_ExitNewsCategory interstitial is tried
        // only when tryShow returns false, so one run never attempts both.
        if (!rateStarManager.tryShow()) {
          InterstitialAdHelper.tryShowInterstitial(fragment.requireActivity(), "I_ExitNewsCategory", null);
        }
        break;
      }
      case 14: {
        ShowcaseTouchListener fragment = (ShowcaseTouchListener) target;
        fragment.fragment.downloadGuideTips.setVisibility(View.VISIBLE);
        break;
      }
      case 15: {
        WifiSecurityMainPresenter presenter =
            (WifiSecurityMainPresenter) target;
        presenter.startScan();
        break;
      }
      case 16: {
        SearchShortcutActivity activity1 =
            (SearchShortcutActivity) target;
        InputMethodManager imm =
            (InputMethodManager)
                activity1.getSystemService(
                    "input_method"
                );
        // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may
        // decline to show the keyboard; "input_method" is the same key as
        // Context.INPUT_METHOD_SERVICE.
        imm.showSoftInput(
            activity1.searchEditText.getEditText(),
            InputMethodManager.SHOW_IMPLICIT
        );
        break;
      }
      case 17: {
        BaseTrackHandler handler = (BaseTrackHandler) target;
        // Does no work itself beyond posting DispatchRunnable4 case 15 to the handler's
        // mainHandler, so that work runs later on the handler's thread.
        handler.mainHandler.post(new DispatchRunnable4(handler, 15));
        break;
      }
      case 18: {
        WebBrowserManageTabPresenter presenter1_ = (WebBrowserManageTabPresenter) target;
        ManageTabView downloadView = presenter1_.view;
        // A null view means there is nothing to show to, so no tab lists are fetched. Otherwise
        // the lists from getTabs(false) and getTabs(true) are passed in that order, together with
        // settings resolved from the manager's context.
        if (downloadView != null) {
          ArrayList videoItems = presenter1_.manager.getTabs(false);
          ArrayList torrentItems = presenter1_.manager.getTabs(true);
          downloadView.showDownloads(AppSettings.resolve(presenter1_.manager.context), videoItems, torrentItems);
        }
        break;
      }
      case 19: {
        WebBrowserHomeView x = (WebBrowserHomeView) target;
        View banner = x.weatherBanner.loadingProgress;
        if (banner != null) {
          banner.setVisibility(View.VISIBLE);
        }
        break;
      }
      case 20: {
        PendingTask manager_ = (PendingTask) target;
        // A released task never reaches its listener, even if this runnable was queued before the
        // release.
        if (!manager_.released) {
          manager_.listener.onTask(manager_);
        }
        break;
      }
      case 21: {
        Activity activity2 = (Activity) target;
        // A finishing activity is left alone rather than recreated.
        if (!activity2.isFinishing()) {
          // The library's own recreate: plain recreate() from API 28, its relaunch below that.
          androidx.core.app.ActivityCompat.recreate(activity2);
        }
        break;
      }
      case 22: {
        CastPlayPresenter mgr = (CastPlayPresenter) target;
        BasePlaybackListener pendingAction = mgr.videoPlayerDelegate;
        // isCasting is cleared only when a player delegate exists; without one, both the flag and
        // the callback are left untouched.
        if (pendingAction != null) {
          mgr.isCasting = false;
          ((VideoPlayManagerCallback) pendingAction).onCancelForceLandscapeMode();
        }
        break;
      }
      case 23:
        c2_2.b((c2_2) target);
        break;
      case 24:
        com.applovin.impl.p1_2.e((com.applovin.impl.p1_2) target);
        break;
      case 25:
        ((com.applovin.impl.y0_2) target).notifyDataSetChanged();
        break;
      case 26:
        z0_2.i((z0_2) target);
        break;
      case 27:
        bj_2.h((bj_2) target);
        break;
      case 28:
        gl_2.n((gl_2) target);
        break;
      default:
        com.ironsource.lifecycle.b_2.c((com.ironsource.lifecycle.b_2) target);
        break;
    }
  }
}
