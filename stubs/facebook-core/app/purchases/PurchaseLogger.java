// Stand-in for a Facebook SDK internal (facebook-core's in-app purchase lifecycle tracker,
// InAppPurchaseActivityLifecycleTracker, whose billing object and purchase-logging step the library
// keeps private), under the names that the program's holder app.dispatch4.MiscTaskRunnable gives
// them: the instance, the bound billing object and the logging step. The SDK's purchase tracking
// is never started here, so no billing object is bound and nothing is logged.
package app.purchases;

import android.content.Context;

import java.util.ArrayList;

public final class PurchaseLogger {
    public static final PurchaseLogger INSTANCE = new PurchaseLogger();
    public static Object billingClient;

    public static void logPurchases(PurchaseLogger self, Context context, ArrayList<String> purchases, boolean subscription) {
    }
}
