// Stand-in for Google Play Billing's ProxyBillingActivityV2 (com.android.billingclient:billing),
// which no reachable registry serves: the activity and its result receiver c, as the merged
// holder app.ads.download.AdDownloadHelper names them. Billing answers unpaid; nothing starts it.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver c;
}
