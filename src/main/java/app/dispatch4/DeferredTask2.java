/*
 * Holds one deferred call made of a kind selector and three untyped slots (target, first, second),
 * and runs it when run() is invoked. run() switches on kind, casts each slot to the type that
 * branch expects and forwards it to a single call. The branches for file deletion, tab lookup and
 * ID retrieval do their work on whatever thread runs the task. They then hand the results to the
 * main thread through MainThreadRunner or the provider's mainHandler. The creator must pair each
 * kind with slot objects that match that branch's casts, or run() throws ClassCastException.
 */
package app.dispatch4;

import app.browser.task.FileListTask;
import app.callback2.SourceEventRelay;
import app.prefs.BrowserPrefs;
import app.handler.Action;
import purchase.BillingContext;
import app.log2.MainThreadRunner;
import downloadmodel.TabInfo;
import app.player.Controller;
import app.player.RemotePlayer;
import com.google.android.exoplayer2.source.MediaSource;
import app.tasks4.PurchaseFlowArgs;
import io.bidmachine.media3.exoplayer.video.TabBackCloser;
import app.ui.listener3.ExitAppConsumer;
import billing.GoogleIdProvider;

import android.content.Context;
import android.util.Pair;

import androidx.browser.customtabs.CustomTabsSession;

import com.applovin.impl.a1_2;
import com.sollevik.feature.browser.ui.presenter.FileBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.MainPresenter;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

import io.bidmachine.media3.exoplayer.MediaSourceList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * All four fields are final, so a task's kind and slots are fixed once it is built.
 */
public final class DeferredTask2 implements Runnable {
    /**
     * Kinds 0 to 8 have their own branches; every other value falls to the default media-source
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * The arguments come in the order target, first, second, with kind last, which differs from
     * the order the fields are declared in.
     */
    public DeferredTask2(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final void run() {
        final int i = this.kind;
        switch (i) {
            case 0:
                com.inmobi.media.C0_2.a((com.inmobi.media.C0_2) this.target, (Action) this.first, (BillingContext) this.second);
                return;
            case 1:
                // The first slot must be a Pair of an Integer and a MediaPeriodId; its two halves
                // and the exception in the second slot go to the owner's DRM dispatcher.
                com.google.android.exoplayer2.drm.e_2 dispatcher = ((SourceEventRelay.ForwardingListener) this.target).owner.drmEventDispatcher;
                Pair<Integer, MediaSource.MediaPeriodId> pair = (Pair<Integer, MediaSource.MediaPeriodId>) this.first;
                dispatcher.A(pair.first, pair.second, (Exception) this.second);
                return;
            case 2:
                FileBrowserPresenter fileBrowserPresenter = (FileBrowserPresenter) this.target;
                // The second slot is passed unchanged to FileListTask, so it must really be an
                // ArrayList and not just some List.
                ArrayList arrayList = (ArrayList) (List) this.second;
                int deletedCount = 0;
                int failedCount = 0;
                // Each path is deleted on its own, and a false result from File.delete counts as a
                // failure without stopping the loop. For example, three paths where one file is
                // missing give deletedCount 2 and failedCount 1.
                for (String str : (List<String>) this.first) {
                    if (new File(str).delete()) {
                        deletedCount++;
                    } else {
                        failedCount++;
                    }
                }
                // Only the two counts, the presenter and the list reach the main thread; the
                // deletions themselves have already finished here.
                MainThreadRunner.post(new FileListTask(fileBrowserPresenter, arrayList, deletedCount, failedCount));
                return;
            case 3:
                MainPresenter mainPresenter = (MainPresenter) this.target;
                // The tab lookup runs on the current thread. Only the result is posted to the main thread.
                final TabInfo startupInfo = mainPresenter.initializer.findTab(BrowserPrefs.prefs.getLong((Context) this.first, "current_tab_id", -1L));
                // startupInfo comes from the stored current_tab_id, or from -1 when none is
                // stored, and TabBackCloser receives it together with the exit consumer and the
                // constant 1.
                MainThreadRunner.post(new TabBackCloser(mainPresenter, startupInfo, (ExitAppConsumer) (Consumer) this.second, 1));
                return;
            case 4:
                // Both ID lookups below block the thread running this task; only the callback is
                // posted through mainHandler.
                GoogleIdProvider.AppVersionInfo appVersionInfo = new GoogleIdProvider.AppVersionInfo();
                GoogleIdProvider googleIdProvider = (GoogleIdProvider) this.target;
                Context context = (Context) this.first;
                // The advertising ID is stored in versionCode and the Firebase user ID in
                // versionName, whatever those field names suggest.
                appVersionInfo.versionCode = GoogleIdProvider.getAdvertisingId(context);
                appVersionInfo.versionName = googleIdProvider.getFirebaseUserIdRetry(context);
                // The callback from the second slot and the filled info travel together in a
                // DispatchRunnable6 of kind 12.
                googleIdProvider.mainHandler.post(new DispatchRunnable6(12, (PurchaseFlowArgs) (GoogleIdProvider.IdCallback) this.second, appVersionInfo));
                return;
            case 5:
                final List list = (List) this.first;
                final CustomTabsSession customTabsSession = (CustomTabsSession) this.second;
                a1_2.a((a1_2) this.target, list, customTabsSession);
                return;
            case 6:
                com.applovin.impl.sdk.ad.b_2 ad = (com.applovin.impl.sdk.ad.b_2) this.first;
                Context context2 = (Context) this.second;
                com.applovin.impl.sdk.l_2.a((com.applovin.impl.sdk.l_2) this.target, ad, context2);
                return;
            case 7:
                UnityAds.UnityAdsInitializationError unityAdsInitializationError = (UnityAds.UnityAdsInitializationError) this.first;
                String str2 = (String) this.second;
                SdkProperties.a((IUnityAdsInitializationListener) this.target, unityAdsInitializationError, str2);
                return;
            case 8:
                RemotePlayer remotePlayer = (RemotePlayer) this.target;
                // seeking is cleared before the log line and the callback, so the callback already
                // sees the player as not seeking.
                remotePlayer.seeking = false;
                final Boolean bool = (Boolean) this.first;
                RemotePlayer.LOG.info("setHolePosition: " + bool);
                Controller.CompletionCallback completionCallback = (Controller.CompletionCallback) this.second;
                // A null callback is allowed; in that case the task only resets seeking and logs.
                if (completionCallback != null) {
                    completionCallback.onComplete(bool);
                    return;
                }
                return;
            default:
                // This branch handles kind 9 and any other value not matched above.
                MediaSourceList.a_2.b((MediaSourceList.a_2) this.target, (Pair) this.first, (Exception) this.second);
                return;
        }
    }
}
