package app.dispatch4;

import android.content.Context;

import app.crash.CrashShield;
import app.purchases.PurchaseLogger;
import app.purchases.PurchaseReader;
import app.remoteconfig.RemoteConfigManager;

import com.facebook.appevents.a_2;
import com.facebook.appevents.i_2;
import com.facebook.internal.u_2;

import com.inmobi.media.ka_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.vungle.ads.AnalyticsClient;

import facebook.events.AppIdProvider;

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
        RemoteConfigManager.onFetchFinished(false);
        break;
      case 3: {
        // The set keeps each app id once, so u_2.f runs once per distinct id however many events
        // share it.
        Set set = new HashSet();
        Set<a_2> events = null;
        if (!CrashShield.isReported(i_2.class)) {
          try {
            events = i_2.c.e();
          } catch (Throwable e) {
            CrashShield.report(
                i_2.class,
                e
            );
          }
        }

        Iterator eventIterator = events.iterator();

        while (eventIterator.hasNext()) {
          a_2 event = (a_2) eventIterator.next();
          set.add(event.a);
        }

        Iterator appIdIterator = set.iterator();

        while (appIdIterator.hasNext()) {
          String appId = (String) appIdIterator.next();
          u_2.f(appId, true);
        }
        break;
      }
      case 4:
        AnalyticsClient.b();
        break;
      default: {
        Context context = AppIdProvider.getApplicationContext();
        // One-time purchases are logged with false and subscriptions with true. The subscription
        // history is first passed through filterNew.
        ArrayList<String> purchases = PurchaseReader.getPurchases(context, PurchaseLogger.billingClient);
        PurchaseLogger.logPurchases(PurchaseLogger.INSTANCE, context, purchases, false);
        ArrayList<String> subscriptions = null;
        // If PurchaseReader already has a reported failure, subscriptions stays null and
        // logPurchases receives null.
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
