/*
 * One Runnable carrying five unrelated jobs chosen by kind, with target and arg cast to whatever
 * that job expects, so a mismatched pairing fails with ClassCastException only when run. Kind 0
 * shows a showcase view, 1 records an app start trace, 2 hands a native ad to its provider or
 * queues it, and 3 works out a folder title for a file explorer and posts it to the main thread.
 * Any other kind marks a camera use case inactive.
 */
package app.titlebar;

import app.callback2.FormatHelper;
import app.camera.CameraSession;
import app.file2.StorageUtils;
import app.geometry.model.Label2;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.perf.ProcessState;
import app.perf.TraceData;
import app.usecase.UseCaseTracker;

import com.velvotra.core.AdsManager;
import com.velvotra.core.PresenterRegistry;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jalnolin.ui.presenter.FileExplorerPresenter;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.welvelix.common.ui.view.ShowcaseView;

import java.util.LinkedHashMap;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run: 0 to 3 have their own case, every other value takes the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object arg = this.arg;
        switch (this.kind) {
            case 0:
                ShowcaseView.show((ShowcaseView) target, (FragmentActivity) arg);
                return;
            case 1:
                Timer startTimer = AppStartTrace.w;
                AppStartTrace appStartTrace = (AppStartTrace) target;
                // The trace is built from the builder passed as arg and handed on together with
                // FOREGROUND_BACKGROUND.
                TraceData trace = ((TraceData.Builder) arg).build();
                appStartTrace.b.c(trace, ProcessState.FOREGROUND_BACKGROUND);
                return;
            case 2:
                AdsManager adsManager = (AdsManager) target;
                AdsManager.BaseNativeAd nativeAd = (AdsManager.BaseNativeAd) arg;
                // A destroyed ad is dropped. If the provider has already loaded, the ad becomes
                // its presenter at once; otherwise it is pushed onto the shared registry for
                // later.
                if (!nativeAd.destroyed) {
                    boolean ready = adsManager.nativeAdProvider.isLoaded();
                    Logger2 logger = AdsManager.LOG;
                    if (ready) {
                        logger.debug("Native ad is ready, consume ad directly");
                        adsManager.nativeAdProvider.setPresenter(nativeAd);
                    } else {
                        logger.debug("Native ad is not ready, push presenter");
                        PresenterRegistry.getInstance().presenters.push(nativeAd);
                    }
                }
                return;
            case 3:
                FileExplorerPresenter presenter = (FileExplorerPresenter) target;
                String path = presenter.currentPath;
                // A path ending in "/" is first passed through FormatHelper.substringTrimmed, and
                // the prefix checks below use that result.
                if (path.endsWith("/")) {
                    path = FormatHelper.substringTrimmed(1, 0, path);
                }
                Context context = (Context) arg;
                String folderName = null;
                // Without a context folderName stays null, and null is what gets posted.
                if (context != null) {
                    List<Label2> storages = StorageUtils.getExternalStorages();
                    int i = 0;
                    // Stops at the first storage whose value prefixes the path. Index 0 is
                    // labelled internal storage and later ones SD card, but only when the
                    // untrimmed currentPath equals the storage value exactly; a deeper folder
                    // keeps folderName null.
                    while (i < storages.size()) {
                        if (path.startsWith(storages.get(i).value)) {
                            // The storage root itself is shown by its label, any folder below it by its own name
                            if (i == 0) {
                                String storagePath = storages.get(i).value;
                                if (!TextUtils.isEmpty(storagePath) && storagePath.equals(presenter.currentPath)) {
                                    folderName = context.getString(R.string.internal_storage);
                                }
                            } else {
                                String storagePath = storages.get(i).value;
                                if (!TextUtils.isEmpty(storagePath) && storagePath.equals(presenter.currentPath)) {
                                    folderName = context.getString(R.string.sd_card_storage);
                                }
                            }
                            break;
                        }
                        i++;
                    }
                    // Falls back to the last path segment: "/storage/emulated/0/Download" becomes
                    // "root/storage/emulated/0/Download/", and split drops the trailing empty
                    // part, leaving "Download". The "root" prefix keeps a bare "/" from splitting
                    // into an empty array and yields "root".
                    if (folderName == null) {
                        String currentPath = presenter.currentPath;
                        String normalized = (!currentPath.endsWith("/")) ? currentPath.concat("/") : currentPath;
                        String sdcardPath = "root" + normalized;
                        String[] parts = sdcardPath.split("/");
                        folderName = parts[parts.length - 1];
                    }
                }
                String finalName = folderName;
                // Posts the presenter and the name, possibly null, to the main thread.
                MainThreadRunner.post(new io.bidmachine.media3.exoplayer.audio.b_2(10, presenter, finalName));
                return;
            default:
                // The entry is removed only when it is neither active nor attached; updateState
                // runs even if the name was never tracked.
                CameraSession tracker = (CameraSession) target;
                String useCaseName = (String) arg;
                tracker.debugLog("Use case " + useCaseName + " INACTIVE", null);
                LinkedHashMap<String, UseCaseTracker.Entry> useCases = tracker.attachState.useCases;
                if (useCases.containsKey(useCaseName)) {
                    UseCaseTracker.Entry info = useCases.get(useCaseName);
                    info.active = false;
                    if (!info.attached) {
                        useCases.remove(useCaseName);
                    }
                }
                tracker.updateState();
        }
    }
}
