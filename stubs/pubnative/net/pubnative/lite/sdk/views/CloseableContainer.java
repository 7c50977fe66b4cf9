// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the container with a close button around a HyBid ad, its close listener, and
// the SDK's shortened close-button click step that the program's merged click holder calls. No
// HyBid ad is ever shown, so the click does nothing.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CloseableContainer extends FrameLayout {
    public CloseableContainer(Context context) {
        super(context);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public static void a(CloseableContainer container, View view) {
    }
}
