/*
 * On click, opens the system folder picker (OPEN_DOCUMENT_TREE) from the owner's activity with
 * request code 223, then dismisses the dialog that hosted the button.
 */
package app.legacy.ui;

import android.content.Intent;
import android.view.View;

import dialogs.Dialog2;

public final class OpenDocumentTreeListener implements View.OnClickListener {
    public final MainPresenter2 owner;
    public final Dialog2 dialog;

    public OpenDocumentTreeListener(MainPresenter2 owner, Dialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainPresenter2 owner = this.owner;
        owner.getClass();
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        // The picked tree comes back to the activity's onActivityResult under code 223.
        owner.activity.startActivityForResult(intent, 223);
        this.dialog.dismiss();
    }
}
