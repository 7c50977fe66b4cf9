package list;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;

/**
 * Holder of the program's own code, built as {@code new ItemClickListener(target, n)}: onClick()
 * switches on n.
 * Case 3: the "set now" button of SetAsDefaultActivity; the tips dialog
 * (SetAsDefaultActivity.SetAsDefaultDialogFragment) is shown, and its dismissal asks the system
 * to make the app the default browser.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                SetAsDefaultActivity activity = (SetAsDefaultActivity) this.target;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                new SetAsDefaultActivity.SetAsDefaultDialogFragment().showDialogInActivity(activity, "SetAsDefaultDialogFragment");
                return;
        }
    }
}
