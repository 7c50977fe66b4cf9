/*
 * Carries one deferred call as a kind, a target and an argument, so callers can hand work to an
 * executor, a handler or a delayed post without a class per task. run() switches on kind, casts
 * target and argument to the types that branch needs and makes a single call. Any kind outside 0
 * to 28 takes the default branch and treats target as SimpleBasePlayer. ActionDispatcher creates
 * kind 0 to reach CameraControlUpdater.replaceCompleter and kind 12 to show a deferred ad. Several
 * branches pass results to a presenter's view and drop them if that view is null.
 */
package app.dispatch;

import results.SecurityCheckResult;
import wifi.WifiScanStatus;
import wificontracts.WifiSecurityView;
import app.qrscan.CaptureFragment;

import downloadmodel.TabInfo;

import contract.ManageTabView;
import app.view.RecordView;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.adview.AppLovinFullscreenActivitySteps;
import com.applovin.impl.b0_2;
import com.applovin.impl.p1_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImplSteps;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.belrovio.common.taskresult.view.AdsCardView;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.inmobi.media.D5_2;
import com.inmobi.media.T0_2;
import com.inmobi.media.tc_2;
import com.ironsource.dl;
import com.ironsource.vl_2;
import com.sollevik.feature.browser.ui.presenter.FileBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;
import com.sollevik.feature.shortcut.domain.presenter.SearchShortcutPresenter;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.vungle.ads.internal.platform.AndroidPlatform;

import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.rendering.ad.view.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


import app.browser.util.ShareHelper;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import model.AdsCard;
import app.tasks4.BillingManager;
import app.download2.StringLookup;
import app.file2.FileUtils;
import androidx.core.util.Consumer;
import app.dispatch4.DispatchRunnable10;
import media.MediaItem;
import newscallback.NewsCategoryCallback;
import newscallback.ErrorListener;
import app.failure.AppException;
import app.failure.InputException;
import playback.PlayerController;
import player.PlayerView;
import app.cast.ui.CastMediaView;
import contract.SearchShortcutView;
import tab.TabFragment;
import tab.TabHost;
import app.mvp.FileBrowserView;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import one.browser.video.downloader.web.navigation.R;

public final class RunnableDispatcher implements Runnable {
    /**
     * Branch selector for run(), fixed at construction.
     */
    public final int kind;
    public final Object target;
    /**
     * Payload for the branch. Its runtime type must match the cast in that branch, or run() throws
     * ClassCastException when it executes, not when the object is built.
     */
    public final Object argument;

    public RunnableDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        Object obj2 = this.argument;
        switch (this.kind) {
            case 0:
                ((CameraControlUpdater) obj).replaceCompleter((CallbackToFutureAdapter.Completer) obj2);
                return;
            // Kinds 1 to 3 pass target and argument straight to static methods of the classes they
            // are cast to.
            case 1:
                D5_2.b((D5_2) obj, (String) obj2);
                return;
            case 2:
                T0_2.a((Context) obj, (T0_2) obj2);
                return;
            case 3:
                tc_2.a((tc_2) obj, (Map) obj2);
                return;
            case 4:
                Logger2 captureLogger = CaptureFragment.LOG;
                ((CaptureFragment) obj).initCamera((SurfaceHolder) obj2);
                return;
            case 5:
                Logger2 logger = ScanResultProductPresenter.LOG;
                ScanResultProductPresenter scanResultProductPresenter = (ScanResultProductPresenter) obj;
                CastMediaView productResultView = scanResultProductPresenter.attachedView;
                // The presenter's view may already be detached. The result is then dropped without
                // error. The script text goes to the view as io.bidmachine.rendering.internal
                // .animation.l_2 (kind 3) hands it on.
                if (productResultView != null) {
                    productResultView.showMediaUrl((String) obj2);
                    return;
                }
                return;
            case 6:
                NewsCategoryCallback loadCallback = (NewsCategoryCallback) obj;
                loadCallback.getClass();
                loadCallback.onError((AppException) obj2);
                return;
            case 7:
                // Stores the host as a new row in the "desktop_mode" table on the calling thread;
                // the row id that insert returns is discarded.
                ContentValues contentValues = new ContentValues();
                contentValues.put("host", (String) obj2);
                ((StringLookup) obj).store.dbHelper.getWritableDatabase().insert("desktop_mode", null, contentValues);
                return;
            case 8:
                IOException iOException = (IOException) obj2;
                // A null exception message becomes an empty string, so the InputException always
                // carries text.
                InputException inputException = new InputException(iOException.getMessage() == null ? "" : iOException.getMessage());
                ((ErrorListener) obj).onError(inputException, false);
                return;
            case 9:
                // Forwarded in the same way as kinds 1 to 3.
                AdView.v((AdView) obj, (io.bidmachine.rendering.model.Error) obj2);
                return;
            case 10:
                WifiSecurityView fileBrowserView = (WifiSecurityView) ((WifiSecurityMainPresenter) obj).view;
                if (fileBrowserView != null) {
                    SecurityCheckResult result = (SecurityCheckResult) obj2;
                    // Code 0 yields the default status. Any other code, such as 2, builds the
                    // status from result.title.
                    fileBrowserView.showSslStripStep(result.code == 0 ? new WifiScanStatus() : new WifiScanStatus(result.title));
                    return;
                }
                return;
            case 11:
                Logger2 logger2 = SearchShortcutPresenter.logger;
                SearchShortcutView newsListView = ((SearchShortcutPresenter) obj).view;
                if (newsListView != null) {
                    Context context = (Context) obj2;
                    // The message text comes from the argument context, while the toast is shown
                    // with the view's own context; the search runs again after the toast.
                    Toast.makeText(newsListView.getContext(), context.getText(R.string.news_load_failed), 0).show();
                    newsListView.performSearch();
                    return;
                }
                return;
            case 12:
                AdsCardView adsCardView = (AdsCardView) obj;
                Context context2 = adsCardView.context;
                // Checked again after the delay from onNativeAdLoaded, because the activity may
                // have started finishing in the meantime. A context that is not an Activity skips
                // the check.
                if (context2 instanceof Activity) {
                    if (((Activity) context2).isFinishing()) {
                        return;
                    }
                }
                adsCardView.showAd(((AdsCard) obj2).adPresenterKey);
                return;
            case 13:
                FileBrowserPresenter fileBrowserPresenter = (FileBrowserPresenter) obj;
                fileBrowserPresenter.getClass();
                // Builds one share item per path, with the full path as label and the MIME type
                // from the file name as value, so "/a/b.mp4" is looked up as "b.mp4". The list is
                // then posted to the main thread with DispatchRunnable10 kind 15; an empty input
                // list posts an empty list.
                ArrayList arrayList = new ArrayList();
                Iterator it = ((List) obj2).iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    String fileType = FileUtils.getMimeType(new File(str).getName());
                    ShareHelper.ShareItem shareItem = new ShareHelper.ShareItem();
                    shareItem.label = str;
                    shareItem.value = fileType;
                    arrayList.add(shareItem);
                }
                MainThreadRunner.post(new DispatchRunnable10(15, fileBrowserPresenter, arrayList));
                return;
            case 14:
                Logger2 logger3 = ImageAndVideoDownloadSelectPresenter.LOG;
                RecordView mediaSelectView = (RecordView) ((ImageAndVideoDownloadSelectPresenter) obj).view;
                if (mediaSelectView != null) {
                    // The argument must really be an ArrayList; a List of another class fails the
                    // cast here.
                    mediaSelectView.showAll((ArrayList) (List) obj2);
                    return;
                }
                return;
            case 15:
                ManageTabView downloadListView = ((WebBrowserManageTabPresenter) obj).view;
                if (downloadListView != null) {
                    downloadListView.addTab((TabInfo) obj2);
                    return;
                }
                return;
            case 16:
                BillingManager billingManager = (BillingManager) obj;
                billingManager.getClass();
                Context billingContext = (Context) obj2;
                // prepare runs before start, and both use the argument context.
                BillingManager.prepare(billingContext);
                billingManager.start(billingContext);
                return;
            case 17:
                TabHost tabDelegate = (TabHost) obj;
                tabDelegate.getClass();
                TabFragment tabFragment = (TabFragment) obj2;
                // Activates only a fragment that is still attached and is the current tab. A null
                // tag never matches.
                if (tabFragment.isDetached() || tabFragment.getContext() == null) {
                    return;
                }
                String str2 = tabFragment.tabTag;
                if (str2 == null || !str2.equals(tabDelegate.selectedTag)) {
                    return;
                }
                tabFragment.onTabReady();
                return;
            case 18:
                // Kinds 18 to 25, 27, 28 and the default also only pass target and argument to
                // static methods of the classes they are cast to.
                AppLovinFullscreenActivitySteps.b((AppLovinFullscreenActivity) obj, (Long) obj2);
                return;
            case 19:
                b0_2.a((b0_2) obj, (SensorEventListener) obj2);
                return;
            case 20:
                AppLovinAdServiceImplSteps.d((AppLovinAdServiceImpl) obj, (p1_2) obj2);
                return;
            case 21:
                com.applovin.impl.sdk.k_2.a((com.applovin.impl.sdk.k_2) obj, (AppLovinBidTokenCollectionListener) obj2);
                return;
            case 22:
                dl.h((dl) obj, (String) obj2);
                return;
            case 23:
                vl_2.e((vl_2) obj, (Runnable) obj2);
                return;
            case 24:
                BiddingBaseManager.a((BiddingBaseManager) obj, (BiddingSignals) obj2);
                return;
            case 25:
                AndroidPlatform.a((AndroidPlatform) obj, (Consumer) obj2);
                return;
            case 26:
                PlayerView playerView = (PlayerView) ((PlayerController) obj).presenter.view;
                if (playerView != null) {
                    // The loading indicator is hidden before the media is shown; with no view
                    // attached, both steps are skipped.
                    playerView.hideLoading();
                    playerView.showMedia((MediaItem) obj2);
                    return;
                }
                return;
            case 27:
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.b_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.b_2) obj, (AdManagerInterstitialAd) obj2);
                return;
            case 28:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.c_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.c_2) obj, (AdValue) obj2);
                return;
            default:
                SimpleBasePlayer.j((SimpleBasePlayer) obj, obj2);
                return;
        }
    }
}
