/*
 * Runs one of many unrelated background jobs, chosen by an integer kind, with three untyped object
 * slots whose meaning depends on that kind. A caller builds an instance with the general
 * constructor, or with the download-manager constructor that fixes kind 19, and hands it to a
 * thread. run() casts owner, firstArg and secondArg to the types its case expects and does the
 * work. Many cases do blocking work such as database writes, directory scans or HTTP requests,
 * then post the result back through MainThreadRunner or a presenter's handler. The largest path,
 * kind 17, finds a per-host script for a page and injects it into a WebView.
 */
package app.dispatch4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.emoji2.text.EmojiCompat;

import com.applovin.impl.g2;
import com.applovin.impl.l2_2;
import com.applovin.impl.q2_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.belrovio.appmanager.model.BackupApk;
import com.belrovio.appmanager.model.EmptyBackupApkViewModel;
import com.belrovio.appmanager.ui.presenter.AppBackupManagerPresenter;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.inmobi.media.h6_2;
import com.inmobi.media.ia_2;
import com.ironsource.gl_2;
import com.ironsource.qr_2;
import com.ironsource.rr_2;
import com.ironsource.uj_2;
import com.ironsource.yr_2;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.belnorex.fragments.VaultFolderFragment;
import com.belnorex.presenters.VTFolderPresenter;
import com.vungle.ads.internal.network.TpatSender;

import app.ads.ValueBundle;
import app.bookmark.BookmarkController;
import app.callback.DispatchHelper;
import app.callback.StringUtils;
import app.callback2.Dispatcher;
import app.callback2.FileNameBuilder;
import app.cloud.CloudPaths;
import app.download.view.BookmarkListView;
import app.download2.TabController;
import app.download3.SingleFileDownloader;
import app.download.tasks.DownloadManager2;
import app.failure.InputException;
import app.file2.AppUtils;
import app.file2.FileUtils;
import app.file2.UrlUtils;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.remoteconfig.RemoteConfigManager2;
import app.storage.ApkFileFilter;
import app.storage.BackupDirectory;
import app.tasks5.AssetReader;
import app.detect.ConfigHolder;
import app.tasks5.PatternConfigParser;
import app.tasks5.WebMediaDetector;
import app.vault.transfer.CloudProvider;

import analytics.Analytics;
import contract.AppBackupManagerView;
import detect.DetectModules;
import expandable.ExpandableGroup;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.ResponseBody;
import app.lifecycle2.ErrorReporter;
import app.lifecycle2.SingletonHolder;
import jsconfig.JsConfig;
import jsmodel.JsConfigResponse;
import jsmodel.JsRule;
import app.mvp.PresenterHolder;
import app.file2.MimeTypes;
import newscallback.NewsCategoryCallback;
import reporting.ExceptionReporter;
import reporting.ReporterExecutor;
import app.settings.AppSettings;
import app.util.SystemUtils;
import app.sort.ItemOrderComparator;
import app.vault.model.FolderItem;
import views.contract.StorageView;

import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAd;
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAdPresentListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import one.browser.video.downloader.web.navigation.R;

/**
 * Immutable job descriptor: all four fields are final and set once in a constructor, so what a run
 * does is fixed when the instance is built. Arguments are never type-checked until run() casts
 * them, so a kind paired with the wrong slot types fails with ClassCastException on the worker
 * thread, not at construction.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Receiver for the chosen case, usually the presenter, manager or service whose methods or
     * fields the case uses; in kind 7 it is the output stream to close.
     */
    public final Object owner;
    /**
     * First case-specific argument; kind 7 allows it to be null and checks before closing it.
     */
    public final Object firstArg;
    /**
     * Second case-specific argument; kind 7 allows null, and kind 19 only tests it for null to
     * decide whether to post a completion task.
     */
    public final Object secondArg;
    /**
     * Selects the branch in run(); any value outside 0 to 20 falls through to the default
     * vault-folder branch, not to an error.
     */
    public final int kind;

    /**
     * Batch-removal form for kind 19: secondArg is left null, so a runnable built here never posts
     * the main-thread completion task that case 19 sends when secondArg is set.
     */
    public TaskRunnable(DownloadManager2 manager, long[] ids) {
        kind = 19;
        owner = manager;
        firstArg = ids;
        secondArg = null;
    }

    /**
     * General form used for every other kind; the caller must match the slot types to the kind, as
     * no check is done here.
     */
    public TaskRunnable(Object owner, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        // Each case casts the slots independently, so adding a kind means adding a case here and
        // making sure every caller passes matching types in the same slot order.
        switch (kind) {
            case 0: {
                // Forwards the three slots unchanged to a static helper, with secondArg passed as
                // a JSONObject.
                ia_2.a((ia_2) owner, (h6_2) firstArg, (JSONObject) secondArg);
                break;
            }
            case 1: {
                BookmarkPresenter self = (BookmarkPresenter) owner;
                Context context = (Context) firstArg;
                // The controller is reached through getInstance with the presenter's context; case
                // 8 reaches it the same way and calls applyPendingRemoves before inserting, so
                // both cases use the controller's pending-removal path.
                BookmarkController controller = BookmarkController.getInstance(context);
                BookmarkInfo info = (BookmarkInfo) secondArg;
                // The removal is requested before the notifier is posted, so the main-thread
                // callback runs only after scheduleRemove has returned for this bookmark.
                controller.scheduleRemove(info);
                MainThreadRunner.post(new net.pubnative.lite.sdk.views.BookmarkDeletedNotifier(self, info));
                break;
            }
            case 2: {
                ReporterExecutor self = (ReporterExecutor) owner;
                ExceptionReporter.ReporterHolder holder = (ExceptionReporter.ReporterHolder) secondArg;
                // Only re-dispatches: the runnable in firstArg is wrapped with the reporter holder
                // in a kind-8 BackgroundTask and run on the reporter's own executor, not on this
                // thread.
                BackgroundTask task = new BackgroundTask(8, (Runnable) firstArg, holder);
                self.executor.execute(task);
                break;
            }
            case 3: {
                IncognitoEditUrlPresenter self = (IncognitoEditUrlPresenter) owner;
                Context context = (Context) firstArg;
                TabController controller = TabController.getInstance(context);
                // The tab to update is the one whose id is stored in settings, read through the
                // controller's context, not through the presenter's context passed in firstArg.
                long tabId = AppSettings.getTabId(controller.context);
                String url = (String) secondArg;
                controller.updateTabUrl(tabId, url);
                // The same url string is handed to the main-thread task after the tab row is
                // updated, so the UI sees the value that was stored.
                MainThreadRunner.post(new ActionRunnable4(self, url));
                break;
            }
            case 4: {
                // Scans the backup folder for APK files, builds one view model per file, sorts
                // them, splits them into installed and not-installed groups and posts both groups
                // to the presenter's main handler.
                AppBackupManagerPresenter self = (AppBackupManagerPresenter) owner;
                BackupDirectory manager = (BackupDirectory) firstArg;
                ArrayList<BackupApk> apks = new ArrayList<>();
                String backupPath = BackupDirectory.getBackupPath();
                Context context = manager.context;
                PackageManager packageManager = context.getPackageManager();
                // The directory is created first; listFiles still returns null if the path is not
                // a readable directory, which the null check below handles by leaving the list
                // empty.
                FileUtils.ensureDirectory(new File(backupPath));
                File backupDir = new File(backupPath);
                File[] files = backupDir.listFiles(new ApkFileFilter());
                if (files != null) {
                    for (File apkFile : files) {
                        if (apkFile.isFile()) {
                            String name = apkFile.getName();
                            // A null result means the archive could not be read as a package; that
                            // file gets a placeholder whose name, path and version all use the
                            // unknown-version string and whose state is -1.
                            AppUtils.ApkInfo apkInfo = AppUtils.getApkInfo(packageManager, apkFile);
                            BackupApk apk;
                            if (apkInfo != null) {
                                apk = new BackupApk(apkInfo.appName,
                                        StringUtils.concat(FileNameBuilder.of(backupPath), File.separator, name));
                                String versionName = apkInfo.versionName;
                                // An empty or missing version name is shown as the unknown-version
                                // text, not as a blank.
                                if (TextUtils.isEmpty(versionName)) {
                                    versionName = context.getString(R.string.junk_apk_unknown_version);
                                }
                                apk.versionName = versionName;
                                PackageManager installedPackages = context.getPackageManager();
                                // 0: installed, 1: not installed
                                int installState;
                                if (installedPackages != null) {
                                    try {
                                        // Three outcomes are possible: package info found gives 0,
                                        // a null result gives -1, and NameNotFoundException gives
                                        // 1; only 0 and 1 are sorted into groups below.
                                        installState = installedPackages.getPackageInfo(apkInfo.packageName, 0) != null ? 0 : -1;
                                    } catch (PackageManager.NameNotFoundException e) {
                                        installState = 1;
                                    }
                                } else {
                                    installState = 1;
                                }
                                apk.installState = installState;
                                apk.sizeText = UrlUtils.formatSize(1, apkFile.length());
                                apk.lastModified = apkFile.lastModified();
                            } else {
                                apk = new BackupApk(context.getString(R.string.junk_apk_unknown_version), context.getString(R.string.junk_apk_unknown_version));
                                apk.versionName = context.getString(R.string.junk_apk_unknown_version);
                                apk.sizeText = UrlUtils.formatSize(1, apkFile.length());
                                apk.installState = -1;
                            }
                            apks.add(apk);
                        }
                    }
                    // Sorting happens only when the listing succeeded; with a null listing the
                    // list is empty and there is nothing to sort.
                    Collections.sort(apks, new ItemOrderComparator(1));
                }
                ArrayList<BackupApk> installedItems = new ArrayList<>();
                ExpandableGroup<BackupApk> installedGroup = new ExpandableGroup<>("installed_apk", installedItems);
                ArrayList<BackupApk> notInstalledItems = new ArrayList<>();
                ExpandableGroup<BackupApk> notInstalledGroup = new ExpandableGroup<>("notInstalled_apk", notInstalledItems);
                Context viewContext = ((AppBackupManagerView) secondArg).getContext();
                List<BackupApk> installed = installedGroup.items;
                List<BackupApk> notInstalled = notInstalledGroup.items;
                // Only states 0 and 1 are placed; an APK with state -1 is dropped from both
                // groups. For example, with one installed APK, one uninstalled APK and one
                // unreadable file, each group gets one item and the unreadable file is shown in
                // neither.
                for (BackupApk apk : apks) {
                    int installState = apk.installState;
                    if (installState == 0) {
                        installed.add(apk);
                    } else if (installState == 1) {
                        notInstalled.add(apk);
                    }
                }
                // An empty group gets a placeholder model with the group's state set, so each of
                // the two groups always holds at least one item when posted.
                if (installed.size() <= 0) {
                    BackupApk empty = new EmptyBackupApkViewModel(viewContext.getString(R.string.no_apps_to_back_up));
                    empty.installState = 0;
                    installed.add(empty);
                }
                if (notInstalled.size() <= 0) {
                    BackupApk empty = new EmptyBackupApkViewModel(viewContext.getString(R.string.no_apps_to_back_up));
                    empty.installState = 1;
                    notInstalled.add(empty);
                }
                ArrayList<ExpandableGroup<BackupApk>> groups = new ArrayList<>();
                groups.add(installedGroup);
                groups.add(notInstalledGroup);
                // The adapter data is built entirely on this thread and handed over as a finished
                // list, so the main thread only renders it.
                self.mainHandler.post(new TaskRunnable5(8, self, groups));
                break;
            }
            case 5: {
                CloudProvider provider = (CloudProvider) owner;
                HybridFileParcelable file = (HybridFileParcelable) firstArg;
                Activity activity = (Activity) secondArg;
                try {
                    // The cloud prefix is stripped from the stored path and only the URI path part
                    // is kept, so the local server is asked for a plain file path.
                    String path = Uri.parse(CloudPaths.stripCloudPrefix(provider, file.path)).getPath();
                    // served through the local streaming server
                    Uri uri = Uri.parse("http://127.0.0.1:7871" + Uri.fromFile(new File(path)).getEncodedPath());
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The MIME type comes from the original stored path and its directory flag,
                    // not from the rewritten URL.
                    intent.setDataAndType(uri, MimeTypes.getMimeType(file.path, file.isDirectory));
                    // Resolving matching activities first avoids starting an intent no app can
                    // handle; when the list is empty a short toast is shown instead, and the catch
                    // only covers a handler vanishing between the query and the start.
                    List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(intent, 0);
                    if (activities != null && activities.size() > 0) {
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.no_app_for_file), 0).show();
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 6: {
                // The string in secondArg becomes the exception message delivered to the
                // callback's onError; firstArg is not used in this case.
                InputException error = new InputException((String) secondArg);
                ((NewsCategoryCallback) owner).onError(error);
                break;
            }
            case 7: {
                try {
                    // Each resource is closed in its own step, so a failure closing the output
                    // stream still lets the input stream close and the connection disconnect.
                    if (owner != null) {
                        // output
                        ((OutputStream) owner).close();
                    }
                } catch (IOException | NullPointerException | IllegalArgumentException e) {
                    SingleFileDownloader.LOG.error(null, e);
                }
                try {
                    if (firstArg != null) {
                        // input
                        ((InputStream) firstArg).close();
                    }
                } catch (IOException | NullPointerException | IllegalArgumentException e) {
                    SingleFileDownloader.LOG.error(null, e);
                }
                // disconnect is outside any try, so an exception thrown there propagates out of
                // run() after both streams have been handled.
                if (secondArg != null) {
                    // connection
                    ((HttpURLConnection) secondArg).disconnect();
                }
                break;
            }
            case 8: {
                WebBrowserTabPresenter self = (WebBrowserTabPresenter) owner;
                // Pending removals are applied before inserting, so bookmarks queued by an earlier
                // removal are gone before the new row is added.
                BookmarkController.getInstance(((BookmarkListView) self.view).getContext()).applyPendingRemoves();
                BookmarkController controller = BookmarkController.getInstance(((BookmarkListView) self.view).getContext());
                long now = System.currentTimeMillis();
                long updatedAt = System.currentTimeMillis();
                // firstArg and secondArg fill the two string fields, the type is the fixed text
                // Website, and both timestamps are read from the clock at nearly the same moment.
                BookmarkInfo info = new BookmarkInfo(0, (String) secondArg, (String) firstArg, "Website", -1, now, updatedAt);
                int id = controller.dao.insertBookmark(info);
                // The row is read back by the id insertBookmark returned, so the main-thread
                // callback receives the stored record rather than the object built above.
                BookmarkInfo saved = BookmarkController.getInstance(((BookmarkListView) self.view).getContext()).dao.getBookmarkById(id);
                MainThreadRunner.post(new DispatchRunnable10(16, self, saved));
                break;
            }
            case 9: {
                // The default loader's own load step, which runs on a background executor of its
                // own and reports to the listener.
                ((EmojiCompat.MetadataRepoLoader) owner).load((EmojiCompat.MetadataRepoLoaderCallback) firstArg);
                break;
            }
            case 10: {
                MaxAdReviewListener listener = (MaxAdReviewListener) owner;
                String creativeId = (String) firstArg;
                // Forwards the listener, the creative id string and the ad to a static helper
                // without using them here.
                l2_2.B(listener, creativeId, (MaxAd) secondArg);
                break;
            }
            case 11: {
                q2_2 reporterOrInfo = (q2_2) firstArg;
                Runnable dispatcherRunnable = (Runnable) secondArg;
                // Forwards the owner, the info object and the runnable to a static helper; no work
                // is done in this class.
                com.applovin.impl.mediation.g_2.a((com.applovin.impl.mediation.g_2) owner, reporterOrInfo, dispatcherRunnable);
                break;
            }
            case 12: {
                AppLovinError error = (AppLovinError) firstArg;
                AppLovinAdLoadListener listener = (AppLovinAdLoadListener) secondArg;
                // A listener of the richer type gets the whole error object; any other listener
                // only gets the integer code from getCode().
                if (listener instanceof g2) {
                    ((g2) listener).failedToReceiveAdV2(error);
                } else {
                    listener.failedToReceiveAd(error.getCode());
                }
                break;
            }
            case 13: {
                LevelPlayAdError error = (LevelPlayAdError) firstArg;
                LevelPlayAdInfo info = (LevelPlayAdInfo) secondArg;
                // Passes the error and ad info through to a static helper on the owner.
                gl_2.k((gl_2) owner, error, info);
                break;
            }
            case 14: {
                Context context = (Context) firstArg;
                InitListener listener = (InitListener) secondArg;
                // Passes the init request, context and listener through to a static helper in that
                // order.
                uj_2.d((InitRequest) owner, context, listener);
                break;
            }
            case 15: {
                rr_2 metadata = (rr_2) firstArg;
                qr_2 event = (qr_2) secondArg;
                // The owner slot holds the Context here, and the two other slots are passed
                // through after it.
                yr_2.g((Context) owner, metadata, event);
                break;
            }
            case 16: {
                TpatSender self = (TpatSender) owner;
                String url = (String) firstArg;
                String eventId = (String) secondArg;
                // Hands the url and event id to the sender's static helper; the request itself is
                // not made in this class.
                TpatSender.b(self, url, eventId);
                break;
            }
            case 17: {
                // Kept in its own method because it is by far the largest case; its slots are the
                // detector, the page url and the WebView.
                injectJs();
                break;
            }
            case 18: {
                ((WebMediaDetector.MediaJsBridge) this.owner).detector.bgLoader.enqueue((String) this.firstArg, (String) this.secondArg);
                break;
            }
            case 19: {
                DownloadManager2 self = (DownloadManager2) owner;
                long[] ids = (long[]) firstArg;
                // Ids are removed one by one in array order; an empty array removes nothing but
                // still reaches the completion check below.
                for (long id : ids) {
                    self.removeTask(id);
                }
                // Only the null test of secondArg matters: the object is not passed on, and the
                // posted task is built without arguments.
                if (secondArg != null) {
                    // listener
                    MainThreadRunner.post(new ActionTask());
                }
                break;
            }
            case 20: {
                Activity activity = (Activity) firstArg;
                InternalGAMFullscreenAdPresentListener listener = (InternalGAMFullscreenAdPresentListener) secondArg;
                InternalGAMFullscreenAd.h((InternalGAMFullscreenAd) owner, activity, listener);
                break;
            }
            default: {
                VaultFolderFragment self = (VaultFolderFragment) owner;
                PresenterHolder<StorageView> presenterHolder = self.presenterHolder;
                ((VTFolderPresenter) presenterHolder.get()).folderId = ((FolderItem) firstArg).id;
                presenterHolder.get().showStorageItems((ArrayList) (List) secondArg);
                break;
            }
        }
    }

    /**
     * Finds the script for a page url and posts it for injection. If the host has a remote config,
     * it uses the cached per-host config, refreshing it over HTTP unless throttled, and takes the
     * script from the first matching rule's inline text or downloaded file. Otherwise, or when no
     * rule yields a script, it tries a bundled asset chosen by host. If there is still no script,
     * it injects the generic script from preferences or the bundled common file. A null WebView
     * skips only the final post; the lookups, network request and preference writes still happen.
     */
    private final void injectJs() {
        WebMediaDetector self = (WebMediaDetector) owner;
        String url = (String) firstArg;
        WebView webView = (WebView) secondArg;
        AssetReader ds = self.dataStore;
        String host = UrlUtils.getHost(url);
        String content;
        // A url without a host skips every lookup and goes straight to the generic script path at
        // the end.
        if (host == null) {
            ((Logger2) ds.logger).error("Unable to find host: " + url, null);
            content = null;
        } else {
            ((Logger2) ds.logger).debug("host: ".concat(host));
            Context context = (Context) ds.context;
            HashSet<String> hosts = (HashSet<String>) DetectModules.modules;
            // lazily load the hosts that have a remote js config
            if (hosts.isEmpty()) {
                synchronized (hosts) {
                    if (hosts.isEmpty()) {
                        SharedPreferences prefs = context.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                        String globalConfig;
                        if (prefs == null) {
                            globalConfig = null;
                        } else {
                            globalConfig = prefs.getString("global_config", null);
                        }
                        String[] configuredHosts;
                        if (globalConfig != null) {
                            new PatternConfigParser();
                            ValueBundle parsed = PatternConfigParser.parse(globalConfig);
                            if (parsed != null) {
                                configuredHosts = (String[]) parsed.first;
                            } else {
                                configuredHosts = null;
                            }
                        } else {
                            configuredHosts = null;
                        }
                        if (configuredHosts != null) {
                            hosts.addAll(Arrays.asList(configuredHosts));
                        }
                    }
                }
            }
            resolved: {
                // Membership is an exact, case-sensitive string match on the host as returned by
                // getHost, so only hosts listed in the global config reach the remote-config path.
                if (hosts.contains(host)) {
                    Context appContext = (Context) ds.context;
                    String configKey = "js_config_".concat(host);
                    SharedPreferences prefs = appContext.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                    String cachedConfig;
                    if (prefs == null) {
                        cachedConfig = null;
                    } else {
                        cachedConfig = prefs.getString(configKey, null);
                    }
                    Logger2 logger = (Logger2) ds.logger;
                    String versionTag;
                    if (cachedConfig != null) {
                        try {
                            // optString returns an empty string when version_tag is missing, so a
                            // cached config without a tag counts as having no version and disables
                            // the throttle below.
                            versionTag = new JSONObject(cachedConfig).optString("version_tag");
                        } catch (JSONException e) {
                            logger.error(null, e);
                            versionTag = null;
                        }
                    } else {
                        versionTag = null;
                    }
                    RemoteConfigManager2 remoteConfig = RemoteConfigManager2.getInstance();
                    // The limit is in milliseconds, since it is compared with a difference of
                    // currentTimeMillis values; the default of 0 turns throttling off.
                    long intervalLimit = remoteConfig.getLong(remoteConfig.getKey("app_JsConfigRequestIntervalLimit"), 0L);
                    SharedPreferences forcePrefs = appContext.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                    fetch: {
                        // keep the cached config while the last request is inside the interval limit
                        if ((forcePrefs == null ? true : !forcePrefs.getBoolean("force_request_js", false))
                                && intervalLimit > 0L && !TextUtils.isEmpty(versionTag)) {
                            String timeKey = "js_request_time_".concat(host);
                            SharedPreferences timePrefs = appContext.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                            long lastRequestTime;
                            if (timePrefs == null) {
                                lastRequestTime = 0L;
                            } else {
                                lastRequestTime = timePrefs.getLong(timeKey, 0L);
                            }
                            if (lastRequestTime > 0L) {
                                long elapsed = System.currentTimeMillis() - lastRequestTime;
                                if (elapsed > 0L && elapsed < intervalLimit) {
                                    logger.debug("In the request interval limit. Return the cache JSON");
                                    break fetch;
                                }
                            }
                        }
                        Logger2 parserLogger = PatternConfigParser.LOG;
                        JsConfigResponse response = null;
                        request: {
                            try {
                                OkHttpClient client = SingletonHolder.getInstance();
                                // The staging flag in the shared settings chooses the base server;
                                // the host is always sent, and the cached version tag is sent only
                                // when present so the server can answer 304.
                                Uri.Builder builder = Uri.parse((ConfigHolder.getInstance().settings.useStagingServer
                                        ? "https://api-test.example"
                                        : "https://api-cdn.example").concat("/api/v1/js_config"))
                                        .buildUpon();
                                builder.appendQueryParameter("host", host);
                                if (!TextUtils.isEmpty(versionTag)) {
                                    builder.appendQueryParameter("last_version_tag", versionTag);
                                }
                                String requestUrl = builder.build().toString();
                                parserLogger.debug("request: " + requestUrl);
                                Request.Builder requestBuilder = new Request.Builder();
                                requestBuilder.url(requestUrl);
                                // try-with-resources closes the response on every exit, including
                                // the labelled breaks below that leave response null or set to
                                // not-modified.
                                try (Response httpResponse = client.newCall(requestBuilder.build()).execute()) {
                                // A 304 is only read as not-modified when a version tag was sent;
                                // without a tag a 304 is not a 2xx code, so it fails isSuccessful
                                // and is reported as an error.
                                if (!TextUtils.isEmpty(versionTag) && httpResponse.code() == 304) {
                                    parserLogger.debug("Response Code 304. No Change");
                                    response = new JsConfigResponse();
                                    response.notModified = true;
                                    break request;
                                }
                                if (!httpResponse.isSuccessful()) {
                                    parserLogger.error("isSuccessful is false", null);
                                    ErrorReporter.getInstance();
                                    ErrorReporter.reportFailure("response isSuccessful is false");
                                    break request;
                                }
                                ResponseBody body = httpResponse.body();
                                if (body == null) {
                                    parserLogger.error("Response Body is null", null);
                                    ErrorReporter.getInstance();
                                    ErrorReporter.reportFailure("Response Body is null");
                                    break request;
                                }
                                String json = body.string();
                                parserLogger.debug("Content: " + json);
                                if (TextUtils.isEmpty(json)) {
                                    ErrorReporter.getInstance();
                                    ErrorReporter.reportFailure("Response Body is null");
                                    break request;
                                }
                                // The body must be JSON whose result field is exactly success;
                                // text that is not JSON throws JSONException, which the catch
                                // below treats like a network failure.
                                if (!"success".equals(new JSONObject(json).optString("result"))) {
                                    parserLogger.error("Fetch js failed:" + json, null);
                                    ErrorReporter.getInstance();
                                    ErrorReporter.reportFailure("Fetch js failed.");
                                    break request;
                                }
                                response = new JsConfigResponse();
                                response.content = json;
                                ErrorReporter.getInstance();
                                Analytics.getInstance().sendEvent("get_js_config_success", null);
                                }
                            } catch (IOException | JSONException e) {
                                // On any failure response stays null, so the request time is not
                                // stored and the next call for this host tries the network again
                                // at once.
                                response = null;
                                ErrorReporter.getInstance();
                                ErrorReporter.reportFailure("Unknown error");
                                parserLogger.error(null, e);
                            }
                        }
                        // The request time is stored for both new content and not-modified
                        // answers, so a 304 also restarts the throttle interval.
                        if (response != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            String timeKey = "js_request_time_".concat(host);
                            SharedPreferences timePrefs = appContext.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor;
                            if (timePrefs == null) {
                                editor = null;
                            } else {
                                editor = timePrefs.edit();
                            }
                            if (editor != null) {
                                editor.putLong(timeKey, currentTimeMillis);
                                editor.apply();
                            }
                            if (!TextUtils.isEmpty(response.content)) {
                                try {
                                    JSONObject object = new JSONObject(response.content);
                                    logger.debug("Get new valid js config: " + object);
                                    String newVersionTag = object.optString("version_tag");
                                    // New content is written to preferences only when it carries a
                                    // non-empty version_tag, stored in re-serialized form; without
                                    // a tag it is still used for this call but not kept for later
                                    // ones.
                                    if (!TextUtils.isEmpty(newVersionTag)) {
                                        logger.debug("Get new valid js config. VersionTag: " + newVersionTag);
                                        String configJson = object.toString();
                                        String newConfigKey = "js_config_".concat(host);
                                        SharedPreferences configPrefs = appContext.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor configEditor;
                                        if (configPrefs == null) {
                                            configEditor = null;
                                        } else {
                                            configEditor = configPrefs.edit();
                                        }
                                        if (configEditor != null) {
                                            configEditor.putString(newConfigKey, configJson);
                                            configEditor.apply();
                                        }
                                    }
                                    // This replaces the cached text for the rest of this call; on
                                    // a not-modified answer the older cached config stays in use.
                                    cachedConfig = response.content;
                                } catch (JSONException e) {
                                    logger.error(null, e);
                                }
                            } else if (response.notModified) {
                                logger.debug("JsConfig no change");
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(cachedConfig)) {
                        Logger2 parserLogger = PatternConfigParser.LOG;
                        parserLogger.debug("parseJsConfigData: " + cachedConfig);
                        JsConfig config = null;
                        try {
                            JSONObject object = new JSONObject(cachedConfig);
                            config = new JsConfig();
                            object.optString("version_tag");
                            JSONArray array = object.optJSONArray("data");
                            // A missing or empty data array sets config to null, which leads to
                            // the parse-failure log below and no rule-based script.
                            if (array != null && array.length() > 0) {
                                ArrayList<JsRule> list = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    JsRule rule = new JsRule();
                                    rule.regexp = item.optString("regexp");
                                    // A regexp read as the text null is treated as absent, which
                                    // makes the rule apply to every url.
                                    if ("null".equals(rule.regexp)) {
                                        rule.regexp = null;
                                    }
                                    rule.jsContent = item.optString("js_content");
                                    rule.jsUrl = item.optString("js_url");
                                    list.add(rule);
                                }
                                config.rules = list.toArray(new JsRule[0]);
                            } else {
                                config = null;
                            }
                        } catch (JSONException | NullPointerException e) {
                            parserLogger.error(null, e);
                        }
                        Logger2 detectLogger = (Logger2) ds.logger;
                        if (config != null) {
                            JsRule[] rules = config.rules;
                            if (rules != null && rules.length > 0) {
                                for (JsRule rule : rules) {
                                    // Patterns that are empty or at most two characters long are
                                    // not tested, so those rules apply to any url; longer ones
                                    // must match the whole url, ignoring case.
                                    if (!TextUtils.isEmpty(rule.regexp) && rule.regexp.length() > 2) {
                                        try {
                                            if (!Pattern.compile(rule.regexp, Pattern.CASE_INSENSITIVE).matcher(url).matches()) {
                                                detectLogger.debug("Not match. Regexp: " + rule.regexp + ", url:" + url);
                                                continue;
                                            }
                                        } catch (Throwable e) {
                                            // An invalid pattern is logged and the rule then goes
                                            // on to the script steps as if it had matched.
                                            detectLogger.error("Regex not valid: " + rule.regexp, null);
                                        }
                                    }
                                    // Rules are tried in order: the first one with inline script
                                    // text wins at once, before its url is even looked at.
                                    if (!TextUtils.isEmpty(rule.jsContent)) {
                                        content = rule.jsContent;
                                        break resolved;
                                    }
                                    if (TextUtils.isEmpty(rule.jsUrl)) {
                                        detectLogger.debug("no js_content or js_content_url");
                                    } else {
                                        // A rule with only a script url has it downloaded to the
                                        // cache; a failed download or a missing file is logged and
                                        // the loop moves on to the next rule.
                                        String downloadedPath = SystemUtils.downloadToCache(rule.jsUrl, null);
                                        if (downloadedPath == null) {
                                            DispatchHelper.appendAndReport(new StringBuilder("Failed to download js content. JS Url: "),
                                                    rule.jsUrl, detectLogger);
                                        } else {
                                            File file = new File(downloadedPath);
                                            if (file.exists()) {
                                                byte[] bytes = FileUtils.readBytes(file);
                                                // The bytes are decoded with the platform default
                                                // charset, which is UTF-8 on Android; a null read
                                                // gives null content, which falls through to the
                                                // bundled-asset step.
                                                content = bytes == null ? null : new String(bytes);
                                                break resolved;
                                            }
                                            detectLogger.debug("Js content file doesn't exist");
                                        }
                                    }
                                }
                            } else {
                                detectLogger.error("Failed to parse json config data", null);
                            }
                        } else {
                            detectLogger.error("Failed to parse json config data", null);
                        }
                    }
                }
                // Reached when the host has no remote config, no cached config exists, parsing
                // failed or no rule produced a script; each successful rule leaves the block
                // through break resolved and skips this.
                content = null;
            }
            // fall back to the bundled script for known hosts
            if (TextUtils.isEmpty(content)) {
                if (host.equalsIgnoreCase("pornhub.com")) {
                    content = ds.readAsset("js/pornhub.js");
                } else if (host.equalsIgnoreCase("vimeo.com")) {
                    content = ds.readAsset("js/vimeo.js");
                } else if (host.equalsIgnoreCase("xvideos.com")) {
                    content = ds.readAsset("js/xvideo.js");
                } else if (host.equalsIgnoreCase("twitter.com")) {
                    content = ds.readAsset("js/twitter.js");
                } else if (host.equalsIgnoreCase("dailymotion.com")) {
                    content = ds.readAsset("js/dailymotion.js");
                } else if (host.equalsIgnoreCase("xnxx.com")) {
                    content = ds.readAsset("js/xnxx.js");
                } else if (host.equalsIgnoreCase("youporn.com")) {
                    content = ds.readAsset("js/youporn.js");
                } else if (!host.equalsIgnoreCase("vjav.com") && !host.equalsIgnoreCase("txxx.com")) {
                    if (host.equalsIgnoreCase("mjw21.com")) {
                        content = ds.readAsset("js/mjw.js");
                    } else if (!host.equalsIgnoreCase("iesdouyin.com") && !host.equalsIgnoreCase("douyin.com")) {
                        if (host.equalsIgnoreCase("instagram.com")) {
                            content = ds.readAsset("js/instagram.js");
                        } else if (host.equalsIgnoreCase("facebook.com")) {
                            content = ds.readAsset("js/facebook.js");
                        } else if (host.equalsIgnoreCase("tiktok.com")) {
                            content = ds.readAsset("js/tiktok.js");
                        } else {
                            content = null;
                        }
                    } else {
                        content = ds.readAsset("js/douyin.js");
                    }
                } else {
                    content = ds.readAsset("js/vjav&txxx.js");
                }
            }
        }
        // Scripts from rules and from bundled assets both pass through rewriteConsoleLog before
        // injection and are posted to the main thread, since a WebView must be used on the UI
        // thread; this path passes 5 to the inject task.
        if (content != null) {
            String script = WebMediaDetector.rewriteConsoleLog(content);
            if (webView != null) {
                MainThreadRunner.post(new ScriptInjectTask(self, webView, script, 5));
            }
        } else {
            // With no specific script, the generic one comes from the common_js preference when it
            // is non-empty, otherwise from the bundled common file, and is posted with 11 instead
            // of 5.
            Dispatcher.sendConcatenated("No specific js: ", url, WebMediaDetector.logger);
            AssetReader reader = self.dataStore;
            SharedPreferences prefs = ((Context) reader.context).getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
            String commonJs;
            if (prefs == null) {
                commonJs = null;
            } else {
                commonJs = prefs.getString("common_js", null);
            }
            String script = WebMediaDetector.rewriteConsoleLog(TextUtils.isEmpty(commonJs) ? reader.readAsset("js/common.js") : commonJs);
            if (webView != null) {
                MainThreadRunner.post(new ScriptInjectTask(self, webView, script, 11));
            }
        }
    }
}
