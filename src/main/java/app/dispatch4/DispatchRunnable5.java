/*
 * A Runnable that stores one target and an int kind and, on run, does one action picked by that
 * kind. Many kinds just pass the target to a static method of an ad or media library class. The
 * rest do app work: reporting billing errors, starting or stopping the FTP server from
 * FtpTileService, applying night mode, scanning storage for media files and closing a resource
 * holder. Kinds 0 to 28 have their own cases, and any other value falls to the default, which
 * treats the target as a SphericalGLSurfaceView. Some kinds hand their results back to the main
 * thread through MainThreadRunner.post.
 */
package app.dispatch4;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatDelegate;

import app.billing.model.BillingError;
import app.callback.ResourceHolder;
import app.callback2.CallbackAdapter;
import com.jalnolin.activities.LegacyMainActivity;
import app.dispatch.DispatchRunnable;
import app.dispatch2.RunnableDispatcher;
import app.download.view.PageListView;
import app.download.view.TaskBatchView;
import app.download2.TabController;
import app.file2.StorageUtils;
import app.geometry.model.Label2;
import app.listing.ArchiveListTask;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.media.MediaCallbackAdapter;
import app.media2.MediaFileManager;
import app.settings.AppSettings;
import app.sort.ItemOrderComparator;
import app.tasks4.BillingManager;
import com.belrovio.common.ui.activity.PerformCleanActivity;

import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImplSteps;
import com.applovin.impl.y3_2;
import com.applovin.impl.z0_2;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.facebook.internal.t_2;
import com.jalnolin.asynchronous.services.ftp.FtpService;
import com.jalnolin.asynchronous.services.ftp.FtpTileService;
import com.inmobi.media.M5_2;
import com.inmobi.media.b7_2;
import com.inmobi.media.s8_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.ou;
import com.ironsource.x5_2;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;

import io.bidmachine.media3.exoplayer.video.CompositingVideoSinkProvider;
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

import one.browser.video.downloader.web.navigation.R;

public final class DispatchRunnable5 implements Runnable {
    /**
     * Picks the case in run; values outside 0 to 28 reach the default branch, and the target must
     * match the type that case casts to.
     */
    public final int kind;
    public final Object target;

    /**
     * Fixes the kind at 21, so run calls onSuccess on the given callback; the second argument is
     * not stored.
     */
    public DispatchRunnable5(final com.facebook.internal.u_2.b_2 callback, final t_2 source) {
        this.kind = 21;
        this.target = callback;
    }

    public DispatchRunnable5(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                SphericalGLSurfaceView.a((SphericalGLSurfaceView)this.target);
                return;
            }
            case 28: {
                CompositingVideoSinkProvider.b((CompositingVideoSinkProvider)this.target);
                return;
            }
            case 27: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.b_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.b_2)this.target);
                return;
            }
            case 26: {
                NativeAd$adPlayCallback$1.d((NativeAd)this.target);
                return;
            }
            case 25: {
                UnityAdsImplementation.b((IUnityAdsTokenListener)this.target);
                return;
            }
            case 24: {
                x5_2.L((x5_2)this.target);
                return;
            }
            case 23: {
                ou.b((ou)this.target);
                return;
            }
            case 22: {
                com.ironsource.a0_2.i((com.ironsource.a0_2)this.target);
                return;
            }
            case 21: {
                ((com.facebook.internal.u_2.b_2)this.target).onSuccess();
                return;
            }
            case 20: {
                z0_2.d((z0_2)this.target);
                return;
            }
            case 19: {
                y3_2.o((y3_2)this.target);
                return;
            }
            case 18: {
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2)this.target);
                return;
            }
            case 17: {
                MessagingServiceImplSteps.d((CommunicatorMessageImpl)this.target);
                return;
            }
            case 16: {
                final DownloadingListPresenter downloadingListPresenter = (DownloadingListPresenter)this.target;
                final Logger2 logger2 = DownloadingListPresenter.LOG;
                ((PageListView)downloadingListPresenter.view).setPageFlags(false, false);
                return;
            }
            case 15: {
                ((TaskBatchView)this.target).showBatchEmpty();
                return;
            }
            case 14: {
                final DocumentsBrowserPresenter documentsBrowserPresenter = (DocumentsBrowserPresenter)this.target;
                // Builds the path of the Download folder under the external storage root.
                final File file = new File(new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Download").toString());
                // Files are collected and grouped by date on the current thread, then a
                // DispatchRunnable of kind 12 carrying the presenter and the grouped result is
                // posted to the main thread.
                MainThreadRunner.post(new DispatchRunnable(12, documentsBrowserPresenter, DocumentsBrowserPresenter.groupByDate(DocumentsBrowserPresenter.collectFiles(file))));
                return;
            }
            case 13: {
                final int tileMode = FtpTileService.tileMode;
                final FtpTileService ftpTileService = (FtpTileService)this.target;
                // A non-null runningServer means the server is up, so a stop broadcast is sent;
                // setPackage limits delivery to this app's own package.
                if (FtpService.runningServer != null) {
                    ftpTileService.getApplicationContext().sendBroadcast(new Intent("com.jalnolin.services.ftpservice.FTPReceiver.ACTION_STOP_FTPSERVER").setPackage(ftpTileService.getPackageName()));
                }
                else if (FtpService.isConnectedToWifi(ftpTileService.getApplicationContext()) || FtpService.isConnectedToLocalNetwork(ftpTileService.getApplicationContext()) || FtpService.isEnabledWifiHotspot(ftpTileService.getApplicationContext())) {
                    // The server is started only if Wi-Fi, a local network or a hotspot is
                    // available; the extra records that the start came from the tile.
                    final Intent setPackage = new Intent("com.jalnolin.services.ftpservice.FTPReceiver.ACTION_START_FTPSERVER").setPackage(ftpTileService.getPackageName());
                    setPackage.putExtra("started_by_tile", true);
                    ftpTileService.getApplicationContext().sendBroadcast(setPackage);
                }
                else {
                    // With no usable network, only a failure toast is shown and no broadcast is
                    // sent.
                    Toast.makeText(ftpTileService.getApplicationContext(), ftpTileService.getString(R.string.ftp_start_failed), 1).show();
                }
                return;
            }
            case 12: {
                // Kind 12 reports a connection timeout to the listener, while kind 11 below
                // reports a general error.
                final BillingError attachment = BillingError.BILLING_CONNECT_TIMEOUT;
                ((BillingManager.Listener)this.target).onError(attachment);
                return;
            }
            case 11: {
                // Tells the listener that billing could not be set up.
                final BillingError attachment2 = BillingError.MISC;
                ((BillingManager.Listener)this.target).onError(attachment2);
                return;
            }
            case 10: {
                final Reference<Context> contextRef = ((ArchiveListTask)this.target).contextRef;
                // The context is held through a Reference and may already be cleared, in which
                // case no toast is shown.
                final Context context = contextRef.get();
                if (context != null) {
                    Toast.makeText(context, context.getString(R.string.no_videos_found), 0).show();
                }
                return;
            }
            case 9: {
                final LegacyMainActivity activityHolder = (LegacyMainActivity)this.target;
                MediaCallbackAdapter.showToast(activityHolder, R.string.server_list_load_failed, activityHolder, 0);
                return;
            }
            case 8: {
                // The target must be a WifiSecurityMainActivity; the result is shown after the ad,
                // with a CallbackAdapter of kind 15 as the continuation.
                final PerformCleanActivity adResultActivity = (WifiSecurityMainActivity)this.target;
                adResultActivity.showResultAfterAd(new CallbackAdapter(adResultActivity, 15)::onContinue);
                return;
            }
            case 7: {
                final Logger2 logger3 = MainActivity.LOG;
                final MainActivity mainActivity = (MainActivity)this.target;
                // The night-mode setting is read through the TabController's context, and a local
                // override is set only when that setting is on.
                if (AppSettings.isNightMode(TabController.getInstance(mainActivity).context)) {
                    mainActivity.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                else {
                    // MODE_NIGHT_UNSPECIFIED drops the local override so the
                    // app-wide mode applies.
                    mainActivity.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
                }
                return;
            }
            case 6: {
                final MediaFileManager mediaFileManager = (MediaFileManager)this.target;
                MediaFileManager.logger.log("do scan");
                // The start time is recorded only to log how long listing took.
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                final ArrayList<String> list = new ArrayList<String>();
                // Each external storage's Label2 value is used as a root path, and the media files
                // under every root are gathered into one list.
                final Iterator<Label2> iterator = StorageUtils.getExternalStorages().iterator();
                while (iterator.hasNext()) {
                    list.addAll(mediaFileManager.listMediaFiles(new File(iterator.next().value)));
                }
                MediaFileManager.logger.log(new StringBuilder().append("get all files time: ").append(SystemClock.elapsedRealtime() - elapsedRealtime).append(", file count: ").append(list.size()).toString());
                // If the scan was cancelled meanwhile, the result is dropped and the flag is reset
                // so the next call scans again; cachedFiles keeps its old value.
                if (mediaFileManager.scanCancelled) {
                    MediaFileManager.logger.log("is cancelling, wait for the next call");
                    mediaFileManager.scanCancelled = false;
                }
                else {
                    list.sort(new ItemOrderComparator(2));
                    final long currentTimeMillis = System.currentTimeMillis();
                    // The loop walks from the start of the list and stops at the first file older
                    // than the cutoff. n3 ends as the index of the last file in that leading run,
                    // not a count. For example, with three recent files followed by an old one, n2
                    // stops at 3 and n3 is 2. If the first file is already old, n3 stays 0.
                    int n2 = 0;
                    int n3 = 0;
                    // 7776000000 ms is 90 days
                    while (n2 < list.size() && new File(list.get(n2)).lastModified() >= currentTimeMillis - 7776000000L) {
                        n3 = n2;
                        ++n2;
                    }
                    final Object lock = MediaFileManager.lock;
                    // The lock makes the merge and the publish one step: pending
                    // completionListeners entries are appended after the sorted files and cleared,
                    // then cachedFiles and scanId are replaced together.
                    synchronized (lock) {
                        if (!mediaFileManager.completionListeners.isEmpty()) {
                            list.addAll(mediaFileManager.completionListeners);
                            mediaFileManager.completionListeners.clear();
                        }
                        mediaFileManager.cachedFiles = list;
                        mediaFileManager.scanId = n3;
                    }
                    // The main-thread callback is posted only after the new list has been
                    // published under the lock.
                    MainThreadRunner.post(new RunnableDispatcher(mediaFileManager, 4));
                }
                return;
            }
            case 5: {
                TestSuiteActivity.c((TestSuiteActivity)this.target);
                return;
            }
            case 4: {
                final ResourceHolder resourceHolder = (ResourceHolder)this.target;
                final Object lock2 = resourceHolder.lock;
                // The closed flag, checked under the lock, makes repeat runs do nothing. It is set
                // last, so it becomes true only after the stream, decoder and cleanup calls have
                // all returned.
                synchronized (lock2) {
                    if (!resourceHolder.closed) {
                        resourceHolder.stream.close();
                        resourceHolder.decoder.release();
                        resourceHolder.cleanup.clean();
                        resourceHolder.closed = true;
                    }
                }
                return;
            }
            case 3: {
                com.inmobi.media.w1_2.c((com.inmobi.media.w1_2)this.target);
                return;
            }
            case 2: {
                s8_2.b((s8_2)this.target);
                return;
            }
            case 1: {
                b7_2.d((b7_2)this.target);
                return;
            }
            case 0: {
                M5_2.c((M5_2)this.target);
                return;
            }
        }
    }
}
