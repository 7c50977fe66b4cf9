/*
 * Handles the compress dialog's confirm button. It reads the typed password and picks an archive
 * name, then passes both with the selected files to the file explorer presenter, which starts
 * compression. If the dialog fragment's presenter field is unset, the click does nothing.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jalnolin.filesystem.HybridFileParcelable;

import java.util.ArrayList;

import app.lifecycle2.Logger2;

import app.movecopy.FileExplorerFragment;

import com.jalnolin.ui.presenter.FileExplorerPresenter;

import one.browser.video.downloader.web.navigation.R;

public final class CompressConfirmListener implements DialogInterface.OnClickListener {
    public final ArrayList files;
    public final EditText passwordField;
    public final CompressDialogFragment dialogFragment;

    public CompressConfirmListener(CompressDialogFragment compressDialogFragment, EditText editText, ArrayList arrayList) {
        this.dialogFragment = compressDialogFragment;
        this.passwordField = editText;
        this.files = arrayList;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The presenter is assigned from outside the dialog fragment; without it there is no owner
        // fragment to reach.
        if (this.dialogFragment.presenter == null) {
            return;
        }
        String password = this.passwordField.getText().toString();
        ArrayList arrayList = this.files;
        // One file names the archive after itself, and two or more use the localized "archive"
        // string; an empty list fails at get(0).
        String archiveName = arrayList.size() > 1 ? this.dialogFragment.getString(R.string.archive) : ((HybridFileParcelable) arrayList.get(0)).getName();
        // The presenter's owner must be a FileExplorerFragment, or this cast throws
        // ClassCastException.
        FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) this.dialogFragment.presenter.owner;
        Logger2 logger = FileExplorerFragment.logger;
        ((FileExplorerPresenter) fileExplorerFragment.presenterDelegate.getPresenter()).compressFiles(archiveName, password, arrayList);
    }
}
