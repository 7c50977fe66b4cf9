/*
 * On a long press, closes a DetectingDialog. When the dialog sits in a DetectActivity that has a
 * bottom sheet view, it first makes that sheet fully opaque and touchable again.
 */
package app.dialog2;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.DetectActivity;

public final class DetectDismissLongClickListener implements View.OnLongClickListener {

    public final DetectingDialog owner;

    public DetectDismissLongClickListener(DetectingDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        DetectingDialog thisDialog = this.owner;
        // With any other host activity the sheet is not restored, but the dialog is still
        // dismissed.
        if (thisDialog.getActivity() instanceof DetectActivity) {
            DetectActivity detectActivity = (DetectActivity) thisDialog.getActivity();
            View view = detectActivity.bottomSheetView;
            if (view != null) {
                view.setAlpha(1.0f);
                detectActivity.bottomSheetView.setCanTouch(true);
            }
        }
        thisDialog.dismiss();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
