// Stand-in for a Facebook SDK internal (facebook-core's in-app purchase event manager,
// InAppPurchaseEventManager, whose history query and filter the library keeps private), under the
// names that the program's holder app.dispatch4.MiscTaskRunnable gives them. No billing object is
// ever bound here (see PurchaseLogger), so no purchase is read: every list is empty.
package app.purchases;

import android.content.Context;

import java.util.ArrayList;

public final class PurchaseReader {
    public static final PurchaseReader INSTANCE = new PurchaseReader();

    public static ArrayList<String> getPurchases(Context context, Object billingClient) {
        return new ArrayList<>();
    }

    public final ArrayList<String> queryHistory(Context context, String type, Object billingClient) {
        return new ArrayList<>();
    }

    public final ArrayList<String> filterNew(ArrayList<String> purchases) {
        return purchases;
    }
}
