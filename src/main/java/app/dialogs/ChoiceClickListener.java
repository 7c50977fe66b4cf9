/*
 * Handles a dialog button click by a type code set in the constructor. Type 0 treats the dialog as
 * a ConsentDialogFragment and the payload as its ConsentInfo, calls markShown on a new
 * ConsentManager, and may open a URL. Any other type treats the dialog as an input dialog and
 * hands it the String payload. Neither cast is checked, so the dialog and payload must match the
 * type or onClick throws ClassCastException.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import promptdialogs.PromptDialogs;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ThemedDialogBuilder dialog;
    public final Object payload;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0: {
                ConsentDialogFragment thisFrag = (ConsentDialogFragment) dialog;
                ConsentManager.ConsentInfo res = (ConsentManager.ConsentInfo) payload;
                Context context = thisFrag.getContext();
                ConsentManager consentManager = new ConsentManager(context);
                // markShown runs before the action check, so it runs whether or not a URL is
                // opened.
                consentManager.markShown();
                Activity activity = thisFrag.getActivity();
                // A URL is opened only for the OpenUrl action with a non-null url; any other
                // action just closes after markShown.
                if (res.action == ConsentManager.Action.OpenUrl && res.url != null) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(res.url)));
                }
                break;
            }
            default:
                PromptDialogs.InputDialogFragment inputDialog = (PromptDialogs.InputDialogFragment) dialog;
                String text = (String) payload;

                inputDialog.onInputConfirmed(text);
                break;
        }
    }

    /**
     * @param obj 被代理的对象
     * @param type 代理类型，方便复用代理类
     */
    public ChoiceClickListener(ThemedDialogBuilder dialog, Object obj, int type) {
        this.type = type;
        this.dialog = dialog;
        this.payload = obj;
    }
}
