/*
 * Negative-button handler for the consent dialog: on click it builds a ConsentManager from the
 * fragment's context and calls markShown, the same call the positive button and cancel make.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 点击取消按钮
 *
 * see {@link ConsentDialogFragment#onCreateDialog(Bundle)}
 */
public final class ClearCacheClickListener implements DialogInterface.OnClickListener {

    public final ConsentDialogFragment fragment;

    public ClearCacheClickListener(ConsentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.fragment.getContext();
        new ConsentManager(context).markShown();
    }

}
