/*
 * Defers one of several actions, each of which reads the three untyped fields as the objects its
 * kind expects; a caller must pair kind and argument types, or run throws ClassCastException. Some
 * kinds only forward to static helpers. Others do their work inline: passing on a media load
 * event, sending a consumed purchase to license verification, building a write request for a
 * video, and searching vault files by name. The last two query storage first, then hand their
 * results to MainThreadRunner.post instead of touching views directly.
 */
package app.dispatch4;

import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;

import app.billing.ConsumeResultListener;
import app.billing.api.ConsumeListener;
import app.browser.util.MediaStoreQuery;
import app.callback.Request;
import app.callback2.SourceEventRelay;
import app.concurrent.OpenableCondition;
import base.ProgressListener;
import app.download.view.NotificationView;
import app.file2.FileUtils;
import app.log2.MainThreadRunner;
import app.media.source.LoadInfo;
import app.media.source.MediaEventListener;
import app.media.source.MediaSourceBase;
import app.mvp2.BasePresenter;
import app.perf.ProcessState;
import billing.PurchaseController;
import app.billing.model.LicenseRequest;
import app.tasks4.BillingManager;
import app.vault.files.VaultFilesController;
import vault.storage.VaultFileDao;
import app.view2.FavoriteView;

import com.android.billingclient.api.Purchase;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.inmobi.media.T1_2;
import com.inmobi.media.Z1_2;
import com.ironsource.w6_2;
import com.ironsource.w6_2$a;
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;
import com.welvelix.license.ui.activity.LicenseDebugActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.belnorex.models.VTFile;
import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.VTSearchFilesPresenter;

import io.bidmachine.media3.exoplayer.drm.DrmSession;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;

import java.util.ArrayList;

public final class DelayedActionTask implements Runnable {
   /**
    * The meaning of first, second and third is set by kind. For kind 7, first is the search
    * presenter, second a view that supplies the Context, and third the keyword.
    */
   public final Object second;
   public final Object third;
   public final int kind;
   public final Object first;

   @Override
   public final void run() {
      switch(this.kind) {
         case 0:
            Z1_2.a((T1_2)first, (Z1_2)second, (Handler)third);
            return;
         case 1: {
            // The listener is looked up through the forwarding listener's owner when the task
            // runs, so whichever listener is current at that time gets the event.
            MediaEventListener eventListener = ((SourceEventRelay.ForwardingListener)first).owner.eventListener;
            // second must be a Pair whose first element is a non-null Integer window index, since
            // it is unboxed, and whose second element is the period id.
            Pair pair = (Pair)second;
            int windowIndex = (Integer)pair.first;
            MediaSourceBase.PeriodId periodId = (MediaSourceBase.PeriodId)pair.second;
            eventListener.onMediaEvent(windowIndex, periodId, (LoadInfo)third);
            return;
         }
         case 2: {
            // Response code 0 is BillingClient's OK code. The flag is only logged, and
            // verification below runs either way.
            boolean success = ((com.android.billingclient.api.BillingResult)third).getResponseCode() == 0;
            Request callback = (Request)(BillingManager.ConsumeCallback)first;
            BillingManager.LOG.info("onConsumeFinished result: " + success);
            // With a null listener, the consume result ends at the log line. A non-null listener
            // must be LicenseDebugActivity's debug listener, or the cast below fails.
            ConsumeListener listener = (ConsumeListener)callback.target;
            if (listener != null) {
               Purchase purchase = (Purchase)second;
               String token = purchase.getPurchaseToken();
               // Only the first product of the purchase is used, so a purchase with no products
               // throws here.
               String productId = (String)purchase.getProducts().get(0);
               String orderId = purchase.getOrderId();
               LicenseDebugActivity.DebugConsumeListener debugListener = (LicenseDebugActivity.DebugConsumeListener)listener;
               LicenseRequest record = new LicenseRequest();
               LicenseDebugActivity activity = debugListener.activity;
               record.packageName = activity.getPackageName();
               record.skuType = 2;
               record.purchaseToken = token;
               record.orderId = orderId;
               record.productId = productId;
               // The record bundles the package name with the token, order id and product id.
               // ConsumeResultListener receives the asynchronous result along with the activity
               // and product id.
               PurchaseController.getInstance().verifyPurchaseAsync(record, new ConsumeResultListener(activity, productId));
            }
            return;
         }
         case 3: {
            int sdkInt = Build.VERSION.SDK_INT;
            BasePresenter presenter = (AllLocalVideoListPresenter)first;
            // Write access to a single video must be requested from the user on API 30+
            if (sdkInt > 29) {
               Context context = ((NotificationView)presenter.view).getContext();
               Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
               // Finds the video by its file path (second) in the _data column, then appends the
               // returned row id to the external video URI; an id of 57 yields that URI plus
               // "/57".
               Uri videoUri = Uri.withAppendedPath(contentUri, String.valueOf(MediaStoreQuery.queryVideoInfo(context, contentUri, "_data=?", new String[]{(String)second}, null).id));
               ArrayList<Uri> uris = new ArrayList<>();
               uris.add(videoUri);
               // createWriteRequest exists only from API 30, which the check above ensures. The
               // content resolver is taken from the view in third.
               PendingIntent writeRequest = MediaStore.createWriteRequest(((NotificationView)third).getContext().getContentResolver(), uris);
               // The PendingIntent reaches the presenter through DispatchTask2 kind 9 on the main
               // thread. On API 29 and below nothing is posted.
               MainThreadRunner.post(new DispatchTask2(9, presenter, writeRequest));
            }
            return;
         }
         case 4:
            w6_2$a.b((w6_2)first, (View)second, (View)third);
            return;
         case 5:
            ShowModuleDecoratorTimeout.a((ShowOperationState)first, (UnityAds.UnityAdsShowError)second, (String)third);
            return;
         case 6: {
            OpenableCondition condition = (OpenableCondition)second;
            OfflineLicenseHelper.e((DrmSession)third, (OfflineLicenseHelper)first, condition);
            return;
         }
         case 7: {
            String keyword = (String)third;
            VTSearchFilesPresenter presenter = (VTSearchFilesPresenter)first;
            Context context = ((FavoriteView)second).getContext();
            VaultFilesController.getInstance();
            ProgressListener dao = new VaultFileDao(context);
            ArrayList infos = new ArrayList<>();
            Cursor cursor = null;
            try {
               // The keyword is wrapped in % so it matches anywhere in the name; "trip" matches
               // "beach trip 2.mp4". As a bound argument it cannot alter the SQL, but % and _
               // inside it still act as LIKE wildcards, and an empty keyword matches every row.
               cursor = dao.dbHelper.getReadableDatabase().query("vault_file", null, "name LIKE ? ", new String[]{"%" + keyword + "%"}, null, null, null);
               // A null cursor or an empty result leaves the list empty, and the empty list is
               // still posted.
               if (cursor != null && cursor.moveToFirst()) {
                  do {
                     infos.add(VaultFileDao.toFileInfo(cursor));
                  } while (cursor.moveToNext());
               }
            } finally {
               // Closing in finally releases the cursor even if converting a row throws.
               if (cursor != null) {
                  cursor.close();
               }
            }

            ArrayList<VTFile> files = new ArrayList<>();
            // Each row becomes a VTFile. The stored duration goes into vaultPath, and the MIME type
            // comes from the original path.
            for (VaultFileInfo info : (ArrayList<VaultFileInfo>)infos) {
               VTFile file = new VTFile();
               file.id = info.id;
               file.path = info.name;
               file.name = info.originalPath;
               file.mimeType = FileUtils.getMimeType(file.name);
               file.vaultPath = info.duration;
               files.add(file);
            }

            // Results return to the presenter through SearchResultTask kind 0 on the main thread.
            MainThreadRunner.post(new app.dispatch.SearchResultTask(0, presenter, files));
            return;
         }
         default:
            // Every kind above 7 reaches this branch.
            GaugeManager.a((GaugeManager)first, (String)second, (ProcessState)third);
            return;
      }
   }

   /**
    * The argument order differs from the field order, and kind comes last.
    */
   public DelayedActionTask(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
