/*
 * Nulls the popup's FragmentPair when it closes, so the null check in ActionClickListener skips
 * data left from an earlier showing.
 */
package app.popup;

import android.widget.PopupWindow;

public final class DismissClearListener implements PopupWindow.OnDismissListener {

    public final AnchoredPopup host;

    public DismissClearListener(AnchoredPopup host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.data = null;
    }
}
