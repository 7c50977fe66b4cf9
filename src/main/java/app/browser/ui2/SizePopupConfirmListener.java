/*
 * Handles a tap on the all-sizes row: it clears every highlight, marks the all row, sends code 10
 * with the row's text to dismissListener and closes the popup. Closing the popup also fires
 * SizePopupDismissListener.
 */
package app.browser.ui2;

import android.view.View;

public final class SizePopupConfirmListener implements View.OnClickListener {
    public final SizePopup popup;

    public SizePopupConfirmListener(SizePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        SizePopup localPopup = this.popup;
        localPopup.resetTextColors();
        String text = localPopup.allText.getText().toString();
        localPopup.highlightOption(localPopup.allText, localPopup.oneTick);

        SizeLabelSelectListener listener = localPopup.dismissListener;
        if (listener != null) {
            listener.onSizeLabelSelected(10, text);
        }

        localPopup.dismiss();
    }
}
