/*
 * Dialog button handler with two jobs chosen by kind, with target and data cast to match. Kind 0
 * confirms a JavaScript prompt with the EditText's text. Any other kind marks the notice handled
 * and, for an OpenUrl notice with a url, opens that url with a VIEW intent.
 */
package app.titlebar;

import app.notice.NoticeDialogFragment;
import app.notice.NoticeManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

public final class PromptOrIntentClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public PromptOrIntentClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                String input = ((EditText) data).getText().toString();
                ((JsPromptResult) target).confirm(input);
                break;
            default:
                Fragment dialogObj = (NoticeDialogFragment) target;
                Context context = dialogObj.getContext();
                NoticeManager utils = new NoticeManager(context);
                // Marked handled before any url is opened, so it is recorded even when nothing
                // opens.
                utils.markHandled();
                Activity activity = dialogObj.getActivity();
                NoticeManager.Notice notice = (NoticeManager.Notice) data;
                // Other action types and a null url end here without opening anything.
                if (notice.actionType == NoticeManager.ActionType.OpenUrl && notice.url != null) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(notice.url)));
                }
                break;
        }
    }
}
