// Stand-in for a Bigo Ads SDK internal view under a shortened name, which no reachable registry
// serves: a plain horizontal LinearLayout, since the program's holders only add views to it. No ad is shown.
package sg.bigo.ads.ad.interstitial.e.b;

import android.content.Context;
import android.widget.LinearLayout;

public class a_2 extends LinearLayout {
    public a_2(Context context) {
        super(context);
    }
}
