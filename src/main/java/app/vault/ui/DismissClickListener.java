/*
 * Click listener chosen by kind. It either dismisses an SdCardPulledOutDialog or toggles the
 * selection of the image shown in a PreviewImageActivity.
 */
package app.vault.ui;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;

public final class DismissClickListener implements View.OnClickListener {
    // 0 = SdCardPulledOutDialog, any other kind = PreviewImageActivity
    public final int kind;
    public final Object target;

    public DismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
     final public void onClick(View view) {
        switch (kind) {
            // dismissAllowingStateLoss still works after the host has saved its state, a point at
            // which a plain dismiss commit would throw.
            case 0: {
                ((SdCardPulledOutDialog) target).dismissAllowingStateLoss();
                break;
            }
            default: {
                // The flag of the current item is flipped and the screen is redrawn. dataUpdated
                // records that a change was made.
                PreviewImageActivity activity = (PreviewImageActivity) target;
                activity.taskList.setSelected(activity.currentPosition, !activity.taskList.isSelected(activity.currentPosition));
                activity.updateUi();
                activity.dataUpdated = true;
                break;
            }
        }
    }
}
