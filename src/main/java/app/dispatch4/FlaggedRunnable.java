/*
 * Holds one deferred call with two object arguments and a boolean, and picks the callee by code: 0
 * selects the first branch and any other value the second, each casting first and second to the
 * types its call expects.
 */
package app.dispatch4;

import com.inmobi.media.K6_2;
import com.inmobi.media.M6_2;

import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;

public final class FlaggedRunnable implements Runnable {

  public final int i;
  public final Object first;
  public final Object second;
  public final boolean flag;

  public FlaggedRunnable(int i, Object first, Object second, boolean z) {
    this.i = i;
    this.first = first;
    this.second = second;
    this.flag = z;
  }

  @Override
  public final void run() {
    switch (i) {
      case 0: {
        K6_2.a((K6_2) first, (M6_2) second, flag);
        break;
      }
      default: {
        HyBidAdvertisingId.a((HyBidAdvertisingId.Listener) first, (String) second, flag);
        break;
      }
    }
  }
}
