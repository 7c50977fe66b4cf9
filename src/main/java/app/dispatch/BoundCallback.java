/*
 * One adapter class stands in for many listener interfaces. Each callback casts the stored owner
 * and payload to the types it needs and forwards the event: sharing a QR image, posting a cast
 * result, collecting found files, labelling tabs, or handling purchase, permission, sign-in and
 * fragment results. Only onPermissionResult reads type. If owner or payload has the wrong type for
 * the callback that fires, the cast throws ClassCastException.
 */
package app.dispatch;

import app.dispatch4.DeferredTask2;

import com.jalnolin.filesystem.OnFileFound;

import app.view.DownloadGroupView;

import app.cloudsync.FileItemConverter;

import app.core.AppRuntime;

import app.qrcode.tasks.SaveShareImageTask;

import billing.GoogleIdProvider;

import analytics.Analytics;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentResultListener;

import purchase.BillingContext;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.inmobi.media.ca_2;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ShareImageCallback;
import com.belnorex.activities.VTSearchActivity;

import views.contract.FileListView;

import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.lifecycle2.Logger2;

import permission2.RuntimePermissionHelper;

import app.player.Controller;
import app.player.RemotePlayer;


import app.vault.ui.SelectFoldersDialog;

import cast.Consumer2;
import app.cast.core.ResultCallback;

public final class BoundCallback implements RuntimePermissionHelper.PermissionResultCallback, OnFileFound, OnCompleteListener, FragmentResultListener, Consumer2, ResultCallback, PurchasesUpdatedListener, ListenerSet.Event, TabLayoutMediator.TabConfigurationStrategy, ScanResultActivity.BitmapCallback {
    public final Object owner;
    /**
     * Read only by onPermissionResult: 2 selects the app backup branch, and any other value
     * selects the downloaded list branch.
     */
    public final int type;
    public final Object payload;


    /**
     * Despite the parameter names, the second argument becomes owner and the third becomes
     * payload; StateHolder.Builder.create passes the builder second and the registry third.
     */
    public BoundCallback(int type, Object payload, Object consumer2) {
        this.type = type;
        this.owner = payload;
        this.payload = consumer2;
    }

    @Override
    public final void onBitmapReady(boolean success) {
        // The cast fixes owner as a ShareDialogFragment and getClass() throws
        // NullPointerException at once if owner is null; the fragment is not used again.
        ScanResultActivity.ShareDialogFragment actionChoiceDialogFragment = (ScanResultActivity.ShareDialogFragment) this.owner;
        actionChoiceDialogFragment.getClass();
        // On failure it only logs and stops, so no image task is created.
        if (!success) {
            ScanResultActivity.LOG.d("Fail to prepare code image", null);
            return;
        }
        // payload must be the ScanResultActivity whose qrBitmap is saved for sharing.
        ScanResultActivity scanResultActivity = (ScanResultActivity) this.payload;
        // The task gets the activity and its current qrBitmap. Its listener, a ShareImageCallback
        // for the same activity, is set before the task goes to AppRuntime.execute with an empty
        // argument array.
        SaveShareImageTask saveShareImageTask = new SaveShareImageTask(scanResultActivity, scanResultActivity.qrBitmap);
        saveShareImageTask.listener = new ShareImageCallback(scanResultActivity);
        AppRuntime.execute(saveShareImageTask, new Void[0]);
    }

    /** A cast device's answer (CastController's callbacks): the same as accept. */
    @Override
    public final void onResult(Object obj) {
        accept(obj);
    }

    @Override
    public final void accept(Object obj) {
        // obj must be a Boolean or null; any other type throws ClassCastException.
        Boolean bool = (Boolean) obj;
        RemotePlayer remotePlayer = (RemotePlayer) this.owner;
        // Posting to the player's handler runs the completion work on that handler's thread, not
        // on the thread that delivered the result.
        remotePlayer.handler.post(new DeferredTask2(remotePlayer, bool, (Controller.CompletionCallback) this.payload, 8));
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List list) {
        // Owner and payload are cast to the static call's parameter types and passed on with the
        // billing result and purchase list unchanged.
        ca_2.b((ca_2) this.owner, (BillingContext) this.payload, result, list);
    }

    @Override
    public final void onFileFound(HybridFileParcelable hybridFileParcelable) {
        LayoutElement layoutElement = ((FileItemConverter) this.owner).createLayoutElement(hybridFileParcelable);
        // Files the converter maps to null are skipped, so the payload list only gains non-null
        // entries.
        if (layoutElement != null) {
            ((ArrayList) this.payload).add(layoutElement);
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Logger2 logger2 = QrCodeListActivity.LOG;
        QrCodeListActivity qrCodeListActivity = (QrCodeListActivity) this.owner;
        qrCodeListActivity.getClass();
        TextView textView = new TextView(qrCodeListActivity);
        // payload is the title array indexed by tab position; a position past its end throws
        // ArrayIndexOutOfBoundsException.
        textView.setText(((String[]) this.payload)[position]);
        // setTextSize(float) uses scaled pixels, so this is 16sp.
        textView.setTextSize(16.0f);
        // The title is centered both ways.
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tab.setCustomView(textView);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // obj is the listener the ListenerSet hands over; owner supplies the event time and
        // payload supplies the device info.
        DeviceInfo deviceInfo = (DeviceInfo) this.payload;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.owner, deviceInfo, analyticsListener);
    }

    @Override // permission2.RuntimePermissionHelper.PermissionResultCallback
    public final void onPermissionResult(boolean granted) {
        DownloadedListPresenter downloadedListPresenter;
        Object obj = this.payload;
        Object obj2 = this.owner;
        // Type 2 handles an app backup request; every other type handles the downloaded list.
        switch (this.type) {
            default:
                downloadedListPresenter = (DownloadedListPresenter) obj2;
                if (granted) {
                    Logger2 logger2 = DownloadedListPresenter.logger;
                    // The list is loaded again with the current filter, as the presenter's own
                    // permission callback does.
                    downloadedListPresenter.loadWithFilter(downloadedListPresenter.filterHolder);
                }
                else {
                    // On denial the request flag is reset and the view is refreshed; the view must
                    // be a DownloadGroupView or the cast fails.
                    downloadedListPresenter.permissionRequested = false;
                    ((DownloadGroupView) downloadedListPresenter.view).refreshGroup();
                }
                break;
            case 2:
                Logger2 logger22 = AppManagerActivity.LOG;
                AppManagerActivity appManagerActivity = (AppManagerActivity) obj2;
                if (granted) {
                    // payload holds the selected apps as a HashSet; on denial this branch does
                    // nothing.
                    appManagerActivity.presenterDelegate.getPresenter().backupApps((HashSet) obj);
                    break;
                }
                break;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        GoogleIdProvider googleIdProvider = (GoogleIdProvider) this.owner;
        // As in onBitmapReady, getClass() throws at once if owner is null.
        googleIdProvider.getClass();
        if (task.isSuccessful()) {
            googleIdProvider.firebaseUserId = (String) task.getResult();
        }
        ((CountDownLatch) this.payload).countDown();
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        Logger2 logger2 = VTSearchActivity.LOG;
        VTSearchActivity vTSearchActivity = (VTSearchActivity) this.owner;
        vTSearchActivity.getClass();
        // Results under any other request key are ignored.
        if (str.equals("create_folder")) {
            // A missing cancelled flag counts as not cancelled.
            if (bundle.getBoolean("cancelled", false)) {
                // On cancel the folder picker opens again with the same file list.
                new SelectFoldersDialog((List) this.payload).show(vTSearchActivity.getSupportFragmentManager(), "SelectFoldersBottomSheetFragment");
                return;
            }
            // folder_name is read untyped and cast to String; if it is absent, null is passed on
            // as the name.
            String string = (String) bundle.get("folder_name");
            // The event is tracked before showFilesInFolder runs.
            Analytics.getInstance().trackEvent("create_folder_in_vault", null);
            ((FileListView) vTSearchActivity.presenterDelegate.getPresenter()).showFilesInFolder(string, (List) this.payload);
        }
    }
}
