/*
 * A PopupWindow carrying a nullable FragmentPair, which ActionClickListener reads and
 * DismissClearListener clears.
 */
package app.popup;

import android.content.Context;
import android.widget.PopupWindow;

import app.download.ui.FragmentPair;

public final class AnchoredPopup extends PopupWindow {

    public FragmentPair data;

    public AnchoredPopup(Context context) {
        super(context);
    }
}
