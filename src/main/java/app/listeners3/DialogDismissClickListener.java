/*
 * Handles a dismiss-style click for one of two targets, chosen by kind. Kind 0 finishes the
 * activity hosting a CleanDialogFragment. Any other kind calls onBegin on a SearchEnginLayout's
 * engineChangeListener. A detached fragment or an unset listener makes the click do nothing.
 */
package app.listeners3;

import android.app.Activity;
import android.view.View;

import com.belrovio.mireria.ui.activity.CleanCommonDialogActivity;
import com.sollevik.feature.browser.ui.view.SearchEnginLayout;

import app.dragselect.ActionCallback;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogDismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Activity activity = ((CleanCommonDialogActivity.CleanDialogFragment) target).getActivity();
                if (activity != null) {
                    activity.finish();
                    break;
                }
                break;
            default:
                ActionCallback callback = ((SearchEnginLayout) target).engineChangeListener;
                if (callback != null) {
                    callback.onBegin();
                    break;
                }
                break;
        }
    }
}
