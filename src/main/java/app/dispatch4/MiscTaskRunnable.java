/*
 * Runs one of several background jobs chosen by the code given at construction, with no target.
 * Case 2 reports a failed remote config fetch. Case 3 refreshes settings for each app id found
 * among queued app events. The default branch logs in-app purchases and then subscriptions,
 * guarding only the subscription query with CrashShield.
 */
package app.dispatch4;

import android.content.Context;

import app.crash.CrashShield;
import app.purchases.PurchaseLogger;
import app.purchases.PurchaseReader;
import app.remoteconfig.RemoteConfigHelper;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.internal.FetchedAppSettingsManager;

import com.inmobi.media.ka_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.vungle.ads.AnalyticsClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class MiscTaskRunnable implements Runnable {

  public final int i;

  public MiscTaskRunnable(int i) {
    this.i = i;
  }

  @Override
  public final void run() {
    switch (i) {
      case 0:
        ka_2.a();
        break;
      case 1:
        InMobiUnifiedIdService.a();
        break;
      case 2:
        RemoteConfigHelper.onFetchComplete(false);
        break;
      case 3: {
        // The set keeps each app id once, so queryAppSettings runs once per distinct id however many events
        // share it.
        Set set = new HashSet();
        Set<AccessTokenAppIdPair> events = null;
        if (!CrashShield.isReported(AppEventQueue.class)) {
          try {
            events = AppEventQueue.getKeySet();
          } catch (Throwable e) {
            CrashShield.report(
                AppEventQueue.class,
                e
            );
          }
        }

        // If AppEventQueue already has a report, or reading the key set throws, events stays null
        // and the case ends without any query.
        if (events == null) {
          break;
        }
        Iterator eventIterator = events.iterator();

        while (eventIterator.hasNext()) {
          AccessTokenAppIdPair event = (AccessTokenAppIdPair) eventIterator.next();
          set.add(event.getApplicationId());
        }

        // For example, queued pairs with app ids A, A and B leave a set of two, so
        // queryAppSettings runs twice.
        Iterator appIdIterator = set.iterator();

        while (appIdIterator.hasNext()) {
          String appId = (String) appIdIterator.next();
          FetchedAppSettingsManager.queryAppSettings(appId, true);
        }
        break;
      }
      case 4:
        AnalyticsClient.b();
        break;
      default: {
        Context context = FacebookSdk.getApplicationContext();
        // The in-app purchase read and its logging run unguarded, before the subscription guard,
        // and are logged with false.
        ArrayList<String> purchases = PurchaseReader.getPurchases(context, PurchaseLogger.billingClient);
        PurchaseLogger.logPurchases(PurchaseLogger.INSTANCE, context, purchases, false);
        ArrayList<String> subscriptions = null;
        // Subscriptions come from the "subs" history filtered through filterNew. If the guard
        // skips the query or it throws, subscriptions stays null and is still passed to
        // logPurchases with true.
        if (!CrashShield.isReported(PurchaseReader.class)) {
          try {
            PurchaseReader reader = PurchaseReader.INSTANCE;
            subscriptions = reader.filterNew(reader.queryHistory(context, "subs", PurchaseLogger.billingClient));
          } catch (Throwable e) {
            CrashShield.report(
                PurchaseReader.class,
                e
            );
          }
        }
        PurchaseLogger.logPurchases(PurchaseLogger.INSTANCE, context, subscriptions, true);
        break;
      }
    }
  }
}
