// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: its ad
// view, only the view type and the static steps that the program's holders call. No ad is ever
// rendered, so the steps do nothing.
package io.bidmachine.rendering.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

import io.bidmachine.rendering.model.Error;
import io.bidmachine.rendering.model.PrivacySheetParams;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public static void n(AdView view, Error error) {
    }

    public static void n(AdView view, PrivacySheetParams params) {
    }

    public static void s(AdView view) {
    }

    public static void s(AdView view, Error error) {
    }

    public static void u(AdView view) {
    }

    public static void m(AdView view) {
    }

    public static void q(AdView view) {
    }

    public static void o(AdView view) {
    }

    public static void t(AdView view) {
    }

    public static void w(AdView view, Error error) {
    }

    public static void v(AdView view, Error error) {
    }

    /** Shows the privacy sheet of the ad. */
    public static final class b_2 {
        public static void a(AdView view, PrivacySheetParams params) {
        }
    }
}
