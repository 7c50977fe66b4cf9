/*
 * A PopupWindow that carries a single listener field, which PopupDismissHandler clears on
 * dismissal.
 */
package ui.popup;

import android.content.Context;
import android.widget.PopupWindow;

public final class AnchorPopup extends PopupWindow {

    public PopupListener dismissListener;

    public AnchorPopup(Context context) {
        super(context);
    }

    public interface PopupListener {

    }

}
