/*
 * Runs one of three jobs, chosen by kind, using target, first and second as untyped inputs. Kind 0
 * looks up the vault record for a video URI's path and posts its name, path, MIME type and size to
 * VideoFileTask on the main thread. Kind 1 reads the tab's saved back/forward cache file and
 * unmarshalls it into a Bundle. It then posts either DeferredTask with that Bundle or the failure
 * task MainThreadTask code 20 through the tab view. Any other kind, including 2 set by the
 * crash-reporter constructor, persists a throwable as a non-fatal event of the current session.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.crash.CrashReporter;
import app.crash.EventPersister;
import app.crash.ReportCore;
import app.crash.UncaughtHandler;
import app.crash.meta.EventMetadata;
import app.download.ui.WebViewMessageConsumer;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.media2.LicenseHolder;
import app.file2.FileUtils;
import app.vault.files.VaultFilesController;
import app.dispatch4.MainThreadTask;
import app.tasks4.DeferredTask;
import com.sollevik.feature.browser.ui.view.TabWebView;
import com.welvelix.thvideoplayer.common.UriData;
import com.belnorex.models.VTFile;
import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.VaultVideoPlayerPresenter;
import vault.storage.VaultFileDao;
import views.contract.VaultFileView;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public final class BackForwardRestoreTask implements Runnable {

    /**
     * Selects the branch in run: 0, 1, or any other value for the crash-report path.
     */
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * The caller must pass objects whose runtime types match the casts of the chosen kind, or run
     * throws ClassCastException.
     */
    public BackForwardRestoreTask(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind to 2, which run handles in its default branch. The empty map stored in second is
     * not read there, because run builds its own empty map.
     */
    public BackForwardRestoreTask(CrashReporter target, Throwable t) {
        this.kind = 2;
        Map map = Collections.EMPTY_MAP;
        this.target = target;
        this.first = t;
        this.second = map;
    }

    @Override
    public final void run() {
        int i = kind;
        Object obj = second;
        Object obj2 = first;
        Object obj3 = target;
        switch (i) {
            case 0: {
                VaultVideoPlayerPresenter vaultVideoPlayerPresenter = (VaultVideoPlayerPresenter) obj3;
                UriData uriData = (UriData) obj2;
                VaultFileView vaultFileView = (VaultFileView) obj;
                String path = uriData.uri.getPath();
                VaultFilesController player = vaultVideoPlayerPresenter.playerManager;
                Context context = vaultFileView.getContext();
                // getClass only forces a null check on playerManager; the controller is not used
                // further.
                player.getClass();
                // A record for this path must exist, because its fields are read without a check.
                VaultFileInfo findByPath = new VaultFileDao(context).findByPath(path);
                VTFile vTFile = new VTFile();
                vTFile.name = findByPath.name;
                String str = findByPath.path;
                vTFile.path = str;
                // The MIME type is derived from the stored path, not from the URI.
                vTFile.mimeType = FileUtils.getMimeType(str);
                vTFile.size = findByPath.size;
                // VideoFileTask kind 0 shows these details only if the presenter's view is still
                // attached.
                MainThreadHandler.post(new VideoFileTask(0, vaultVideoPlayerPresenter, vTFile));
                return;
            }
            case 1: {
                TabWebView tabWebView = (TabWebView) obj3;
                FragmentActivity activity = (FragmentActivity) obj2;
                WebViewMessageConsumer webViewMessageConsumer = (WebViewMessageConsumer) obj;
                Logger2 logger = TabWebView.logger;
                // The cache file is keyed by the tab id, the same file that the default branch of
                // BackForwardSaveTask writes.
                File backForwardFile = LicenseHolder.getCacheFile(activity, String.valueOf(tabWebView.tabId));
                if (!backForwardFile.exists()) {
                    logger.debug("backForwardFile does not exist, path: " + backForwardFile);
                    // Each failure path posts the same MainThreadTask code 20 and returns, so each
                    // run of kind 1 posts exactly one task.
                    tabWebView.post(new MainThreadTask(webViewMessageConsumer, 20));
                    return;
                }
                // An unreadable file is reported to the consumer like a missing one: with null.
                byte[] bytes = FileUtils.readBytes(backForwardFile);
                if (bytes == null) {
                    logger.debug("Fail to read backForwardFile, path: " + backForwardFile.getAbsolutePath());
                    tabWebView.post(new MainThreadTask(webViewMessageConsumer, 20));
                    return;
                }
                logger.debug("Restore backForwardFile, path: " + backForwardFile.getAbsolutePath());
                Parcel obtain = Parcel.obtain();
                obtain.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the data position at the end, so it is rewound to 0 before the
                // Bundle reads from the start.
                obtain.setDataPosition(0);
                Bundle bundle = new Bundle();
                // Unreadable bundle data is logged and reported to the consumer with null.
                try {
                    bundle.readFromParcel(obtain);
                } catch (RuntimeException e) {
                    logger.error(null, e);
                    tabWebView.post(new MainThreadTask(webViewMessageConsumer, 20));
                    return;
                } finally {
                    // The parcel is recycled on both outcomes, after the read and before anything
                    // is posted.
                    obtain.recycle();
                }
                // DeferredTask kind 2 gets the tab view, the restored Bundle and the consumer, and
                // runs on the view's UI thread through post.
                tabWebView.post(new DeferredTask(tabWebView, bundle, webViewMessageConsumer, 2));
                return;
            }
            default: {
                CrashReporter crashReporter = (CrashReporter) obj3;
                Throwable th2 = (Throwable) obj2;
                Map map = Collections.EMPTY_MAP;
                ReportCore core = crashReporter.core;
                // The time and thread are captured when this task runs, not when the throwable was
                // raised.
                long currentTimeMillis = System.currentTimeMillis();
                Thread currentThread = Thread.currentThread();
                core.getClass();
                UncaughtHandler handler = core.exceptionHandler;
                // Skip while a crash is already being handled
                if (handler == null || !handler.handlingException.get()) {
                    // The event timestamp is in whole seconds; for example, 12345 ms becomes 12.
                    long timestamp = currentTimeMillis / 1000;
                    String sessionId = core.getCurrentSessionId();
                    // Without an open session, the event is dropped after a warning.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        return;
                    }
                    EventMetadata eventMetadata = new EventMetadata(sessionId, timestamp, map);
                    EventPersister persister = core.eventPersister;
                    persister.getClass();
                    String concat = "Persisting non-fatal event for session ".concat(sessionId);
                    // The message string is built even when it is not
                    // logged.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", concat, null);
                    }
                    // The event is persisted with type "error"; the last argument false is passed
                    // to the persister as is.
                    persister.persistEvent(th2, currentThread, "error", eventMetadata, false);
                    return;
                }
                // Reached while a crash is being handled; the throwable is dropped without any
                // log.
                return;
            }
        }
    }

}
