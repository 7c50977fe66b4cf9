/*
 * Holds an integer selector and two untyped slots, and when run casts the slots to the types the
 * selected branch expects and does that branch's work. Some branches work directly: swapping a
 * spherical view's surface texture, showing a bitmap or bookmark, completing a work future,
 * reading a Meta install referrer from a content provider, refreshing a progressive media period
 * from its seek map, or loading a detection script for a web view. Many other branches only pass
 * both slots to a static helper. Each kind must be paired with a target and argument of matching
 * types, because a mismatch only shows up as a ClassCastException inside run. Any kind outside 0
 * to 28 reaches the default branch.
 */
package app.dispatch3;

import one.browser.video.downloader.web.navigation.R;
import app.compat.SwipeGestureDetector;

import app.ui.PendingCallback;
import app.ui.UpdateDialogFragment;

import app.callback.CameraImageReader;
import app.callback.CameraResultHolder;

import app.dispatch4.ScriptInjectTask;

import app.camera.impl.ImageReaderProxy;

import com.google.android.exoplayer2.extractor.SeekMap;

import app.download.view.TaskBatchView;

import app.work.ForegroundInfoTask;
import work.BaseFuture;
import androidx.work.impl.utils.futures.SettableFuture;

import media.source.ProgressivePeriod;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.exoplayer2.C;

import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.l2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtilsSteps;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.downloader.db.model.DownloadTaskData;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.C0_2;
import com.inmobi.media.K8_2;
import com.inmobi.media.Y7;
import com.inmobi.media.b8_2;
import com.inmobi.media.d8_2;
import com.ironsource.c7_2;
import com.ironsource.dl;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.oq_2;
import com.ironsource.rj_2;
import com.ironsource.wu;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListPresenter;
import com.unity3d.mediation.LevelPlayAdError;
import com.vungle.ads.BannerAd;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.network.TpatSender;

import io.bidmachine.BidMachineAd$d;
import io.bidmachine.media3.common.util.NetworkTypeObserver;
import io.bidmachine.utils.BMError;

import java.io.File;
import java.util.HashSet;

import app.browser.util.ThumbnailHelper;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import analytics.Analytics;
import analytics2.FacebookInstallReferrerHelper;

import app.dispatch4.ActionRunnable7;

import app.ui.listener.ActionClickListener2;

import app.task.FlingRemoveListener;
import app.download.notification.GestureTouchListener;

import app.util.DensityUtils;

import app.tasks5.WebMediaDetector;
import app.tasks5.AssetReader;

import bookmark.view.BookmarkFolderView;

import bookmark.tasks.WebBrowserUiRunnable;

import news2.CategoryData;

import newscallback.NewsCategoryCallback;

import detect.DetectModules;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on the given target and argument.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 through 28 have their own cases, and every other value,
     * including negatives, runs the default branch.
     */
    public final int kind;
    /**
     * The object the branch acts on. Its required type depends on kind: for example, a Context for
     * 1 and 12, a FragmentActivity for 10, and a WebMediaDetector for 26.
     */
    public final Object target;
    /**
     * The second value, also typed by kind. For 12 it is the path segment appended to the provider
     * URI, and for 26 it is a WebView that may be null.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them, so a wrong type is only detected when run
     * casts it.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only case 15 assigns and reads this flag.
        boolean isLive;
        switch (this.kind) {
            case 0:
                androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView glView = (androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView) this.target;
                // Keeps the previous g and h so they can be released after the new pair is
                // installed and every listener has been notified.
                SurfaceTexture surfaceTexture = glView.g;
                Surface surface = glView.h;
                // Wraps the incoming texture in a new Surface before any field changes, so g and h
                // are replaced together.
                Surface surface2 = new Surface((SurfaceTexture) this.argument);
                glView.g = (SurfaceTexture) this.argument;
                glView.h = surface2;
                // Calls e on each entry of a only after g and h hold the new values, so each entry
                // sees the replacement pair.
                java.util.Iterator it = glView.a.iterator();
                while (true) {
                    if (it.hasNext()) {
                        ((androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView.b_2) it.next()).e();
                    } else {
                        // The old texture and surface are released only after the loop, and each
                        // only if non-null; on the first swap both may still be null.
                        if (surfaceTexture != null) {
                            surfaceTexture.release();
                        }
                        if (surface != null) {
                            surface.release();
                            return;
                        }
                        return;
                    }
                }
            case 1:
                // Cases 1 through 3 cast both slots and pass them to a static method, so their
                // effect lives in those methods.
                C0_2.a((Context) this.target, (C0_2) this.argument);
                return;
            case 2:
                K8_2.a((Y7) this.target, (b8_2) this.argument);
                return;
            case 3:
                d8_2.x((d8_2) this.target, (AdMetaInfo) this.argument);
                return;
            case 4:
                // Reaches the dialog through the callback's owner field, so the callback must
                // belong to an UpdateDialogFragment.
                UpdateDialogFragment updateDialogFragment = (UpdateDialogFragment) ((PendingCallback) this.target).owner;
                // A detached fragment is left untouched. Otherwise the bitmap is set first and the
                // hidden image view is then made visible.
                if (!updateDialogFragment.isDetached()) {
                    updateDialogFragment.imageView.setImageBitmap((Bitmap) this.argument);
                    updateDialogFragment.imageView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 5:
                // Passes the reader that encloses this listener, not the listener itself, to the
                // image-available callback.
                CameraImageReader outer = ((CameraImageReader.ReaderListener) this.target).outer;
                ((ImageReaderProxy.OnImageAvailableListener) this.argument).onImageAvailable(outer);
                return;
            case 6:
                BookmarkFolderView bookmarkFolderView = (BookmarkFolderView) ((BookmarkPresenter) this.target).view;
                // With no view attached to the presenter, the bookmark is dropped and nothing
                // opens.
                if (bookmarkFolderView != null) {
                    bookmarkFolderView.openBookmark((BookmarkInfo) this.argument);
                    return;
                }
                return;
            case 7:
                com.google.android.exoplayer2.drm.e_2.a_2 pair = (com.google.android.exoplayer2.drm.e_2.a_2) this.target;
                // Unpacks the int and the MediaPeriodId from the target and passes both to G on
                // the argument.
                int firstInt = pair.a;
                com.google.android.exoplayer2.source.MediaSource.MediaPeriodId pair2 = pair.b;
                ((com.google.android.exoplayer2.drm.e_2) this.argument).G(firstInt, pair2);
                return;
            case 8:
                ((NewsCategoryCallback) this.target).onSuccess((CategoryData) this.argument, false);
                return;
            case 9:
                androidx.camera.view.e_2 implementation = (androidx.camera.view.e_2) this.target;
                CameraResultHolder request = implementation.h;
                // Clears h and g only when the finished request is the same instance as the
                // pending one. A completion for an older request therefore leaves a newer pending
                // request in place.
                if (request != null && request == ((CameraResultHolder) this.argument)) {
                    implementation.h = null;
                    implementation.g = null;
                }
                // Runs and then clears l whether or not the requests matched, so l fires at most
                // once per stored value.
                if (implementation.l != null) {
                    implementation.l.a();
                    implementation.l = null;
                }
                return;
            case 10:
                // Builds a floating download toast and attaches it to the top of the activity's
                // content view.
                FragmentActivity context = (FragmentActivity) this.target;
                View inflate = View.inflate(context, R.layout.layout_float_download_toast, null);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_thumbnail);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_file_name);
                DownloadTaskData downloadTaskData = (DownloadTaskData) this.argument;
                // Skips the thumbnail load when the activity is finishing or destroyed. The text,
                // click handler and view insertion below still run.
                if (!(context == null || context.isFinishing() || context.isDestroyed())) {
                    ThumbnailHelper.loadThumbnail(context, imageView, downloadTaskData.localPath, downloadTaskData.mimeType, downloadTaskData.id, downloadTaskData.thumbnailUrl, downloadTaskData.beginTime);
                }
                // Falls back to the last path segment when the task has no name. For example, an
                // empty name with localPath "/sdcard/Download/a.mp4" shows "a.mp4".
                textView.setText(!TextUtils.isEmpty(downloadTaskData.name) ? downloadTaskData.name : new File(downloadTaskData.localPath).getName());
                inflate.setOnClickListener(new ActionClickListener2(context, downloadTaskData, inflate, 1));
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                // 16908290 is android.R.id.content, the activity's content frame, so the toast
                // overlays the existing layout.
                ViewGroup viewGroup = (ViewGroup) context.getWindow().findViewById(16908290);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 24 dp top margin is converted to pixels for the current screen density.
                layoutParams.topMargin = DensityUtils.dpToPx(24.0f);
                viewGroup.addView(relativeLayout, layoutParams);
                relativeLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_enter_bottom));
                // After 4000 ms, runs ActionRunnable7 kind 8 with the activity and the toast view.
                // The Handler uses the looper of the thread that runs this case.
                new Handler().postDelayed(new ActionRunnable7(8, context, relativeLayout), 4000);
                // A fling on the toast is routed through the gesture detector to
                // FlingRemoveListener, which receives the same activity and view.
                SwipeGestureDetector s1 = new SwipeGestureDetector(context, new FlingRemoveListener(context, relativeLayout));
                relativeLayout.setOnTouchListener(new GestureTouchListener(s1));
                return;
            case 11:
                ForegroundInfoTask task = (ForegroundInfoTask) this.target;
                SettableFuture result = (SettableFuture) this.argument;
                // If the task's own future already holds a Cancelled value, the result is
                // cancelled with interruption. Otherwise the result is chained to the worker's
                // foreground-info future, so it completes when that future does.
                if (!(task.future.value instanceof BaseFuture.Cancelled)) {
                    result.setFuture(task.worker.getForegroundInfoAsync());
                    return;
                } else {
                    result.cancel(true);
                    return;
                }
            case 12:
                // Reads the install referrer from whichever Meta app provider is present.
                Context context2 = (Context) this.target;
                Logger2 logger2 = FacebookInstallReferrerHelper.LOGGER;
                logger2.info("sendMetaInstallReferrerEvent");
                Cursor cursor = null;
                try {
                    // Providers are checked in a fixed order: Facebook, then Instagram, then
                    // Facebook Lite. The first one that resolves supplies the URI, and the
                    // argument is appended as its last path segment.
                    ProviderInfo resolveContentProvider = context2.getPackageManager().resolveContentProvider("com.facebook.katana.provider.InstallReferrerProvider", 0);
                    String str = (String) this.argument;
                    Uri uri;
                    if (resolveContentProvider != null) {
                        uri = Uri.parse("content://com.facebook.katana.provider.InstallReferrerProvider/" + str);
                        logger2.info("Facebook app installed. ");
                    } else if (context2.getPackageManager().resolveContentProvider("com.instagram.contentprovider.InstallReferrerProvider", 0) != null) {
                        uri = Uri.parse("content://com.instagram.contentprovider.InstallReferrerProvider/" + str);
                        logger2.info("Instagram app installed. ");
                    } else if (context2.getPackageManager().resolveContentProvider("com.facebook.lite.provider.InstallReferrerProvider", 0) != null) {
                        uri = Uri.parse("content://com.facebook.lite.provider.InstallReferrerProvider/" + str);
                        logger2.info("Facebook Lite app installed. ");
                    } else {
                        logger2.error("No meta apps installed.", (Throwable) null);
                        // Returning here still runs the finally block, but the cursor is null, so
                        // nothing is closed.
                        return;
                    }
                    // Only the first row is read, and all three columns must exist for the event
                    // to be built.
                    cursor = context2.getContentResolver().query(uri, new String[]{"install_referrer", "is_ct", "actual_timestamp"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("install_referrer");
                        int columnIndex2 = cursor.getColumnIndex("actual_timestamp");
                        int columnIndex3 = cursor.getColumnIndex("is_ct");
                        String string = cursor.getString(columnIndex);
                        long j = cursor.getLong(columnIndex2);
                        // Builds the event parameters from the is_ct flag, the timestamp and the
                        // referrer string, then sends them under one event name.
                        Analytics.getInstance().trackEvent("th_install_referrer_meta", FacebookInstallReferrerHelper.buildReferrerParams(cursor.getInt(columnIndex3), j, string).params);
                    } else {
                        logger2.error("No install referrer found.", (Throwable) null);
                    }
                } catch (Exception e) {
                    // Any failure while resolving, querying or reading is logged and swallowed, so
                    // the caller never sees it.
                    logger2.error((String) null, e);
                } finally {
                    // The cursor is closed on every path that opened it, including the exception
                    // path.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return;
            case 13:
                Logger2 presenterLogger = DownloadedListPresenter.logger;
                TaskBatchView taskBatchView = (TaskBatchView) ((DownloadedListPresenter) this.target).view;
                // The batch view is shown only when a view is attached and it still has a context.
                if (taskBatchView != null && taskBatchView.getContext() != null) {
                    taskBatchView.showBatchTask((DownloadTaskData) this.argument);
                    return;
                }
                return;
            case 14:
                WebBrowserTabPresenter webBrowserTabPresenter = (WebBrowserTabPresenter) this.target;
                // Checks whether a bookmark exists for the URL argument, then posts the true or
                // false result to the presenter's main handler as WebBrowserUiRunnable kind 1.
                boolean z = webBrowserTabPresenter.bookmarkController.getBookmarkByUrl((String) this.argument) != null;
                webBrowserTabPresenter.mainHandler.post(new WebBrowserUiRunnable(1, webBrowserTabPresenter, z));
                return;
            case 15:
                ProgressivePeriod period = (ProgressivePeriod) this.target;
                SeekMap seekIndex = (SeekMap) this.argument;
                // With ICY headers present, the stored index becomes an unseekable map with
                // duration C.TIME_UNSET (Long.MIN_VALUE + 1). The duration and seekability
                // reported below still come from the incoming map.
                period.seekIndex = period.icyHeaders == null ? seekIndex : new SeekMap.Unseekable(-9223372036854775807L);
                period.durationUs = seekIndex.getDurationUs();
                // A period counts as live only when its length is unknown and the map has no
                // duration. For example, lengthKnown false with duration C.TIME_UNSET gives isLive
                // true and dataType 7, and any other combination gives dataType 1.
                if (period.lengthKnown || seekIndex.getDurationUs() != C.TIME_UNSET) {
                    isLive = false;
                } else {
                    isLive = true;
                }
                period.isLive = isLive;
                period.dataType = isLive ? 7 : 1;
                // The listener must be a ProgressiveMediaSource. It is told the new duration, the
                // incoming map's seekability and the live flag.
                ProgressiveMediaSource source = (ProgressiveMediaSource) period.listener;
                long j2 = period.durationUs;
                boolean isSeekable = seekIndex.isSeekable();
                boolean z3 = period.isLive;
                source.onSourceInfoRefreshed(j2, isSeekable, z3);
                // Preparation is only finished when the period has not already been prepared, so
                // repeated seek maps do not prepare it twice.
                if (!period.prepared) {
                    period.maybeFinishPrepare();
                    return;
                }
                return;
            case 16:
                // Cases 16 through 25, 27, 28 and the default only cast both slots and call a
                // static method of the named class.
                l2_2.k((AppLovinPostbackListener) this.target, (String) this.argument);
                return;
            case 17:
                l2_2.j((AppLovinAdClickListener) this.target, (AppLovinAd) this.argument);
                return;
            case 18:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) this.target, (AppLovinNativeAdImpl) this.argument);
                return;
            case 19:
                ImageViewUtilsSteps.e((Uri) this.argument, (ImageView) this.target);
                return;
            case 20:
                c7_2.c((c7_2) this.target, (IronSourceError) this.argument);
                return;
            case 21:
                dl.j((dl) this.target, (LevelPlayAdError) this.argument);
                return;
            case 22:
                oq_2.b((oq_2) this.target, (rj_2) this.argument);
                return;
            case 23:
                wu.b((wu) this.target, (com.ironsource.gp_2[]) this.argument);
                return;
            case 24:
                BannerAd.c((BannerAd) this.target, (VungleError) this.argument);
                return;
            case 25:
                TpatSender.a((TpatSender) this.target, (String) this.argument);
                return;
            case 26:
                WebMediaDetector webMediaDetector = (WebMediaDetector) this.target;
                AssetReader assetReader = webMediaDetector.dataStore;
                // Calling getClass throws a NullPointerException at this point if the detector has
                // no data store.
                assetReader.getClass();
                HashSet hashSet = DetectModules.modules;
                // Prefers the script stored under common_js in the detect_modules preferences. A
                // missing or empty stored value falls back to the bundled js/common.js asset.
                SharedPreferences preferences = ((Context) assetReader.context).getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                String string2 = preferences != null ? preferences.getString("common_js", null) : null;
                if (TextUtils.isEmpty(string2)) {
                    string2 = assetReader.readAsset("js/common.js");
                }
                // The script passes through rewriteConsoleLog before injection, whichever source
                // supplied it.
                String rewriteConsoleLog = WebMediaDetector.rewriteConsoleLog(string2);
                WebView webView = (WebView) this.argument;
                // The script is read even when no WebView was given, but it is only injected when
                // one was.
                if (webView != null) {
                    // Injection is posted through MainThreadRunner as ScriptInjectTask kind 11,
                    // carrying the detector, the view and the rewritten script.
                    MainThreadRunner.post(new ScriptInjectTask(webMediaDetector, webView, rewriteConsoleLog, 11));
                    return;
                }
                return;
            case 27:
                BidMachineAd$d.d((BidMachineAd$d) this.target, (BMError) this.argument);
                return;
            case 28:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.e_2.b_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.e_2.b_2) this.target, (RewardedAd) this.argument);
                return;
            default:
                // Every unmatched kind treats its slots as a NetworkTypeObserver and its Listener.
                NetworkTypeObserver.a((NetworkTypeObserver) this.target, (NetworkTypeObserver.Listener) this.argument);
                return;
        }
    }
}
