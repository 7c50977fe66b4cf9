/*
 * Dismisses the given DetectCastFailedFragment when clicked; that fragment uses it for the cancel
 * button when Wi-Fi is off.
 */
package app.player.ui;

import android.view.View;

/**
 * Dismisses the cast detection failure fragment.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final DetectCastFailedFragment dialog;

    public DismissClickListener(DetectCastFailedFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
