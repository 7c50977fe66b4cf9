/*
 * Performs one of many unrelated actions, chosen by an integer kind, so that a single Runnable
 * class can be posted for each of them. run() casts the stored target to the type that kind
 * expects, and nothing checks that pairing until then. Most cases make a short UI, analytics or
 * presenter call on a screen or component, returning early when it is detached. Some track state
 * across calls: a passcode lockout countdown, the completion map of a segmented download, and a
 * junk scan loop that walks queued items, splits their files into chunks and reports one result
 * per package group. Two extra constructors fix the kind to 26 or 14.
 */
package app.dispatch2;

import app.compat.MapBuilder;

import app.dispatch4.DispatchRunnable9;

import app.media2.MediaFileManager;

import app.media2.MediaScanObserver;

import com.jalnolin.activities.LegacyMainActivity;

import app.ui.CleanAdapter;

import app.download.view.BookmarkListView;

import app.download.ui.WebBrowserTabFragment;

import app.download.ui.AllLocalVideoListTabFragment;

import app.history.HistoryFragment;

import app.media.MediaCallbackAdapter;

import app.listing.ZipUriListTask;

import app.file2.AppUtils;

import app.lifecycle2.Logger2;

import app.log2.MainThreadRunner;

import app.download.tasks.DownloadManager2;

import app.tasks5.WebMediaDetector;

import app.junk.JunkScanWorker;

import app.junk.TailChunk;

import app.junk.FileChunk;

import app.junk.model.PackageScanResult;

import app.videodownload.SegmentDownloadRunnable;

import app.videodownload.MultiSegVideoDownloadTask;

import app.videodownload.DownloadTaskController;

import analytics.Analytics;

import toggle.ToggleController;

import app.settings.AppSettings;

import com.inmobi.media.C0_2;

import com.inmobi.media.y5_2;

import com.ironsource.id_2;

import com.ironsource.mq_2;

import com.ironsource.qr_2;

import com.ironsource.x5_2;

import com.ironsource.yr_2;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;

import com.belnorex.security.PasscodeLockActivity;

import app.player.ui.VideoViewFragment;

import com.vungle.ads.BannerAd;

import com.vungle.ads.BannerAd$adPlayCallback$1;

import com.vungle.ads.NativeAd;

import com.vungle.ads.NativeAd$adPlayCallback$1;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import android.content.Context;

import android.content.res.ColorStateList;

import android.util.Log;
import android.view.View;

import android.widget.Toast;

import androidx.work.CoroutineWorker;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.Reference;

import java.util.ArrayList;

import java.util.Arrays;

import java.util.Collection;

import java.util.Date;

import java.util.LinkedList;

import java.util.Map;

import java.util.Timer;

import java.util.TimerTask;

import java.util.concurrent.atomic.AtomicLong;

import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler;

import one.browser.video.downloader.web.navigation.R;

public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    /**
     * Must be an instance of the class the chosen case casts to, or run() throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Nothing ties kind to the target's type here; a mismatched pair only fails when run() casts.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case ends in a return except case 25, whose loop leaves only through its own
        // return, and the default, which comes last, so no case falls through.
        switch (kind) {
            case 0: {
                NetworkTrafficMainActivity activity = (NetworkTrafficMainActivity) target;
                activity.appsRecyclerView.smoothScrollToPosition(0);
                return;
            }
            case 1: {
                // Cases 1 and 2, like 17 to 24, only pass the target to a static method of its own
                // class.
                C0_2.d((C0_2) target);
                return;
            }
            case 2: {
                y5_2.x((y5_2) target);
                return;
            }
            case 3: {
                HistoryFragment fragment = (HistoryFragment) target;
                Logger2 log = HistoryFragment.log;
                fragment.refreshEditMenu();
                return;
            }
            case 4: {
                // The target is MediaFileManager's content observer; its manager is the single
                // instance.
                MediaScanObserver observer = new MediaScanObserver();
                MediaFileManager.getInstance().scan(true, observer);
                return;
            }
            case 5: {
                TimerTask timerTask = (TimerTask) target;
                PasscodeLockActivity.CountdownTask handler = (PasscodeLockActivity.CountdownTask) timerTask;
                PasscodeLockActivity.CountdownTask outer = handler;
                // outer is the PasscodeLockActivity that owns the timer running this task.
                PasscodeLockActivity activity = outer.outer;
                {
                    Logger2 logger = PasscodeLockActivity.LOG;
                    {
                        String str1 = "timerTick";
                        {
                            logger.debug(str1);
                            PasscodeLockActivity activity2 = activity;
                            Date date = activity2.lockEndDate;
                            // With no lock end date the tick does nothing and the timer keeps
                            // running.
                            if (date != null) {
                                long timeMs = date.getTime() - new Date().getTime();
                                // Integer division truncates toward zero: 4,500 ms gives 4, and
                                // -500 ms gives 0, so the tip shows 0 seconds until the difference
                                // reaches -1,000 ms.
                                int leftTime = (int) (timeMs / 1000);
                                // Only a negative value ends the lockout: the tip is cleared and
                                // the input is enabled and made fully opaque again.
                                if (leftTime < 0) {
                                    activity2.updateTip(null);
                                    {
                                        activity2.inputView.setEnabled(true);
                                        activity2.inputView.setAlpha(1f);
                                    }
                                    {
                                        Timer timer = activity2.countdownTimer;
                                        // Cancelling and clearing the timer stops later ticks, and
                                        // the null check covers a timer that was never set or is
                                        // already cleared.
                                        if (timer != null) {
                                            timer.cancel();
                                            activity2.countdownTimer = null;
                                        }
                                    }
                                } else {
                                    String str4 = activity2.getResources().getString(R.string.accelerate_time_left, leftTime);
                                    activity2.updateTip(str4);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                SegmentDownloadRunnable handler = (SegmentDownloadRunnable) target;
                MultiSegVideoDownloadTask task = handler.owner;
                int segmentIndex = handler.segmentIndex;
                String range = String.valueOf(handler.range);
                Map completeMap = task.completeMap;
                // The logged size is read before this segment's entry is put.
                Log.i("MultiSegVideoDownloadTask",
                        "onRangeCompleted Range=" + range + ", completeMap size=" + completeMap.size());
                completeMap.put(segmentIndex, Boolean.TRUE);
                // A false value means another segment is still pending, so the task returns on it.
                // Values must be non-null, since unboxing null throws NullPointerException.
                // Example: with {0:false, 1:false}, segment 0 finishing leaves one false and
                // returns; when segment 1 finishes, every entry is true.
                for (Boolean completed : (Collection<Boolean>) completeMap.values()) {
                    boolean isCompleted = completed;
                    Log.i("MultiSegVideoDownloadTask", "onRangeCompleted tag = " + isCompleted);
                    if (!isCompleted) {
                        return;
                    }
                }
                DownloadTaskController controller = task.controller;
                Log.i("MultiSegVideoDownloadTask", "TotalSize=" + controller.totalSize);
                // Reached only when every entry is true, so the segment that finishes last
                // completes the controller.
                controller.complete();
                return;
            }
            case 7: {
                FileManagerActivity activity = (FileManagerActivity) target;
                {
                    Logger2 logger;
                    logger = FileManagerActivity.LOG;
                    {
                        {
                            // Once the activity is finishing, nothing runs, so no events are
                            // logged for a closing screen.
                            if (!activity.isFinishing()) {
                                {
                                    CleanAdapter adapter = activity.fileAdapter;
                                    if (adapter != null) {
                                        {
                                            adapter.showGuide = activity.isGuideMode;
                                            // Only the item at position 1 is rebound to pick up
                                            // the new guide flag.
                                            adapter.notifyItemChanged(1);
                                        }
                                    }
                                }
                                {
                                    Analytics.getInstance().trackEvent("enter_files_tab", null);
                                }
                                {
                                    // Each run logs two analytics events; this one records the
                                    // usage tracking permission request with result yes.
                                    Analytics.getInstance().trackEvent("request_permission", MapBuilder.mapOf("source", "usage tracking", "result", "yes"));
                                }
                                {
                                    activity.presenterDelegate.getPresenter().setAllSelected(false);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                LegacyMainActivity holder = (LegacyMainActivity) target;
                MediaCallbackAdapter.showToast(holder, R.string.server_list_load_failed, holder, 0);
                return;
            }
            case 9: {
                ZipUriListTask task = (ZipUriListTask) target;
                Reference<Context> contextRef = task.contextRef;
                // A cleared reference, after the screen closed, drops the toast.
                Context context = contextRef.get();
                if (context == null) {
                    return;
                }
                String str2 = context.getString(R.string.no_videos_found);
                // 0 is the value of Toast.LENGTH_SHORT.
                int duration = 0;
                Toast toast = Toast.makeText(context, str2, duration);
                toast.show();
                return;
            }
            case 10: {
                AllLocalVideoListTabFragment allLocalVideoListFragment = (AllLocalVideoListTabFragment) target;
                int progress = allLocalVideoListFragment.getSelectedCount();
                allLocalVideoListFragment.setNotificationId(progress);
                return;
            }
            case 11: {
                WebBrowserTabFragment fragment = (WebBrowserTabFragment) target;
                Logger2 log = WebBrowserTabFragment.LOG;
                Context fragmentContext = fragment.getContext();
                {
                    // A null context means the fragment is not attached, and then neither the
                    // event is tracked nor the button changed.
                    if (fragmentContext != null) {
                        Analytics.getInstance().trackEvent("web_video_detected", null);
                        MovableFloatingActionButtonLayout fab = fragment.movableFabLayout;
                        {
                            // Without the floating button layout, the guide check and widget
                            // refresh below are skipped too.
                            if (fab != null) {
                                {
                                    // The detection animation is hidden while the
                                    // static detected-video icon is shown.
                                    fab.emptyAnimationView.setVisibility(View.GONE);
                                    fab.detectedVideoFab.setImageResource(R.drawable.ic_video_detected_fab);
                                    {
                                        // The tint colour is resolved through the application
                                        // context held by MainThreadRunner, not the fragment's
                                        // context.
                                        ColorStateList list = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(MainThreadRunner.application, R.color.package_info_value_text));
                                        fab.detectedVideoFab.setBackgroundTintList(list);
                                        fab.detectedVideoFab.setAlpha(1f);
                                    }
                                }
                                {
                                    boolean b = fragment.isGuidePage();
                                    {
                                        if (b) {
                                            Context context = fragment.requireContext();
                                            {
                                                String str3 = "has_finish_video_download_guide";
                                                boolean defaultValue = false;
                                                // A missing preference reads as false, so the guide
                                                // runnable keeps being posted until the flag is
                                                // true.
                                                boolean guideFinished = app.prefs.BrowserPrefs.instance.getBoolean(context, str3, defaultValue);
                                                {
                                                    if (!guideFinished) {
                                                        // The guide step is posted as a DispatchRunnable9 of
                                                        // kind 7 instead of running inline, and the widgets
                                                        // are not refreshed on this path.
                                                        Runnable task = new DispatchRunnable9(fragment, 7);
                                                        MainThreadRunner.post(task);
                                                    } else {
                                                        fragment.refreshHomeWidgets();
                                                    }
                                                }
                                            }
                                        } else {
                                            {
                                                fragment.refreshHomeWidgets();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 12: {
                BridgeEventHandler handler = (BridgeEventHandler) target;
                handler.onAdSkipped();
                return;
            }
            case 13: {
                DownloadedListPresenter presenter = (DownloadedListPresenter) target;
                presenter.loadWithFilter(presenter.filterHolder);
                return;
            }
            case 14: {
                Logger2 session = WebBrowserTabPresenter.LOG;
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                // A null attached view skips both calls; the cast itself accepts null.
                BookmarkListView listView = (BookmarkListView) presenter.attachedView;
                {
                    if (listView != null) {
                        {
                            listView.setSelectAll(false);
                            listView.hideLoading();
                        }
                    }
                }
                return;
            }
            case 15: {
                CoroutineWorker worker = (CoroutineWorker) target;
                CoroutineWorker.a(worker);
                return;
            }
            case 16: {
                VideoViewFragment fragment = (VideoViewFragment) target;
                Logger2 log = VideoViewFragment.LOG;
                Context context = fragment.getContext();
                {
                    // Only an attached fragment logs the success event and opens the floating
                    // window.
                    if (context != null) {
                        Analytics analytics = Analytics.getInstance();
                        analytics.trackEvent("request_float_success", null);
                        fragment.showFloatingWindow();
                    }
                }
                return;
            }
            case 17: {
                // Cases 17 to 24 each hand the target to a static method of another class and do
                // nothing else.
                com.applovin.impl.adview.a_2.k((com.applovin.impl.adview.a_2) target);
                return;
            }
            case 18: {
                id_2.M((id_2) target);
                return;
            }
            case 19: {
                mq_2.f((mq_2) target);
                return;
            }
            case 20: {
                x5_2.N((x5_2) target);
                return;
            }
            case 21: {
                qr_2 sessionEvent = (qr_2) target;
                yr_2.h(sessionEvent);
                return;
            }
            case 22: {
                BannerAd ad = (BannerAd) target;
                BannerAd$adPlayCallback$1.d(ad);
                return;
            }
            case 23: {
                NativeAd ad = (NativeAd) target;
                NativeAd$adPlayCallback$1.f(ad);
                return;
            }
            case 24: {
                VungleThreadPoolExecutor executor = (VungleThreadPoolExecutor) target;
                VungleThreadPoolExecutor.d(executor);
                return;
            }
            case 25: {
                JunkScanWorker worker = (JunkScanWorker) target;
                // The first pending item is taken before the loop; each pass handles one item and
                // then polls the next.
                JunkScanWorker.ScanItem lastInfo = worker.pendingItems.poll();
                while (true) {
                    androidx.core.util.Supplier<Boolean> supplier = worker.stopSignal;
                    {
                        // A missing stop signal counts as a stop, so the worker returns at once
                        // unless a signal is set.
                        boolean shouldStop = supplier == null || supplier.get().booleanValue();
                        {
                            // This return is the loop's only exit. When the queue is empty,
                            // lastInfo stays null and the loop keeps polling until the signal
                            // fires or scanTargets empties.
                            if (shouldStop || worker.scanTargets.isEmpty()) {
                                return;
                            }
                            {
                                {
                                    if (lastInfo != null) {
                                        // The item's files are copied into a LinkedList used as a
                                        // queue, so directories append their children at the tail
                                        // and the walk is breadth-first.
                                        LinkedList list = new LinkedList(lastInfo.files.get());
                                        long totalJunkSize = 0;
                                        // Walk at most ten entries here; the rest is split into chunks below.
                                        for (int i = 0; i < 10; i++) {
                                            {
                                                if (!list.isEmpty()) {
                                                    androidx.documentfile.provider.DocumentFile file = (androidx.documentfile.provider.DocumentFile) list.removeFirst();
                                                    long fileSize = file.length();
                                                    totalJunkSize += fileSize;
                                                    boolean isDirectory = file.isDirectory();
                                                    {
                                                        if (isDirectory) {
                                                            androidx.documentfile.provider.DocumentFile[] files = file.listFiles();
                                                            // Children are queued behind the remaining entries
                                                            // and are either walked within these ten steps or
                                                            // left for the chunks.
                                                            list.addAll(Arrays.asList(files));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (!list.isEmpty()) {
                                            int listSize = list.size();
                                            {
                                                int processedNum = 0;
                                                // Chunk k covers indexes 10k to 10k+9. Example: 25
                                                // left gives FileChunk 0, FileChunk 1 and then
                                                // TailChunk 2 because 30 > 25. With 20 left, two
                                                // FileChunks are made and the loop stops at 20 < 20,
                                                // so no TailChunk is made.
                                                while (10 * processedNum < listSize) {
                                                    {
                                                        {
                                                            int comparison = 10 * (processedNum + 1);
                                                            if (comparison > listSize) {
                                                                {
                                                                    JunkScanWorker.PackageScanGroup infoTask = lastInfo.group;
                                                                    // The tail chunk also gets the list size as its end
                                                                    // bound, because it can hold fewer than ten entries.
                                                                    TailChunk finalTask = new TailChunk(list, processedNum, listSize);
                                                                    infoTask.addChunk(finalTask);
                                                                }
                                                            } else {
                                                                {
                                                                    JunkScanWorker.PackageScanGroup infoTask = lastInfo.group;
                                                                    FileChunk midTask = new FileChunk(list, processedNum);
                                                                    infoTask.addChunk(midTask);
                                                                }
                                                            }
                                                            processedNum++;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        {
                                            JunkScanWorker.PackageScanGroup infoTask = lastInfo.group;
                                            // Holding the group's monitor makes the removal, the
                                            // size sum and the empty check one step against other
                                            // code locking the same group. The thread that removes
                                            // the last item builds the result.
                                            synchronized (infoTask) {
                                                infoTask.items.remove(lastInfo);
                                                // Only the sizes summed during the ten-step walk are
                                                // added here.
                                                infoTask.totalSize += totalJunkSize;
                                                if (infoTask.items.isEmpty()) {
                                                    PackageScanResult result = new PackageScanResult(infoTask.packageName);
                                                    result.checked = false;
                                                    AtomicLong atomicResultSize = result.size;
                                                    long size = infoTask.totalSize;
                                                    atomicResultSize.set(size);
                                                    String packageName = infoTask.packageName;
                                                    String info;
                                                    {
                                                        Context context = infoTask.outer.context;
                                                        info = AppUtils.getAppLabel(context, packageName);
                                                    }
                                                    result.title = info;
                                                    // A null app label falls back to the package name.
                                                    if (result.title == null) {
                                                        result.title = infoTask.packageName;
                                                    }
                                                    result.scanned = true;
                                                    result.subtitle = infoTask.outer.context.getString(R.string.junk_item_safe_to_clean);
                                                    // paths holds only the group's own path.
                                                    ArrayList packageResults = result.paths = new ArrayList();
                                                    String childFileName = infoTask.path;
                                                    packageResults.add(childFileName);
                                                    infoTask.outer.onResultFound(result);
                                                }
                                            }
                                        }
                                    }
                                    // The next poll happens even when lastInfo was null, so an
                                    // empty queue is retried on every pass.
                                    lastInfo = worker.pendingItems.poll();
                                }
                            }
                        }
                    }
                }
            }
            case 26: {
                WebMediaDetector.MediaJsBridge mediaJsBridge = (WebMediaDetector.MediaJsBridge) target;
                {
                    WebMediaDetector detector = mediaJsBridge.detector;
                    {
                        // The event is logged only while the detector has a listener.
                        if (detector.listener != null) {
                            WebMediaDetector.logger.debug("onLoginError");
                            detector.listener.getClass();
                        }
                    }
                }
                return;
            }
            case 27: {
                ToggleController toggleController = (ToggleController) target;
                toggleController.switchState.setOn(true);
                return;
            }
            case 28: {
                TextInputLayout layout = (TextInputLayout) target;
                layout.getEditText().requestLayout();
                return;
            }
            // Every kind outside 0 to 28 treats the target as a download completion callback.
            default:
                DownloadManager2.CompletionCallback downloader = (DownloadManager2.CompletionCallback) target;
                downloader.onComplete();
        }
    }

    /**
     * The kind argument is ignored: this overload always selects case 26.
     */
    public DispatchRunnable(WebMediaDetector.MediaJsBridge target, int kind) {
        this.kind = 26;
        this.target = target;
    }

    /**
     * info is not stored; this overload always selects case 14, which resets the attached bookmark
     * list view.
     */
    public DispatchRunnable(WebBrowserTabPresenter target, BookmarkInfo info) {
        this.kind = 14;
        this.target = target;
    }
}
