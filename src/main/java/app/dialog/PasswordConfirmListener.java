/*
 * Handles the decompress dialog's confirm button once PasswordDialogShowListener installs it. An
 * empty password shakes the field and keeps the dialog open. Otherwise the file, the password and
 * the target directory go to the fragment's callback and the dialog closes.
 */
package app.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.jalnolin.filesystem.HybridFileParcelable;

import one.browser.video.downloader.web.navigation.R;

public final class PasswordConfirmListener implements View.OnClickListener {
    public final DialogInterface dialog;
    public final DecompressDialogFragment fragment;
    public final EditText passwordField;
    public final String targetDirectory;
    public final HybridFileParcelable sourceFile;

    public PasswordConfirmListener(DecompressDialogFragment decompressDialogFragment, EditText editText, String str, HybridFileParcelable hybridFileParcelable, DialogInterface dialogInterface) {
        this.fragment = decompressDialogFragment;
        this.passwordField = editText;
        this.targetDirectory = str;
        this.sourceFile = hybridFileParcelable;
        this.dialog = dialogInterface;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText editText = this.passwordField;
        // Only zero-length text is rejected, so a password of spaces passes.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.startAnimation(AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.th_shake));
            // Returning without dismiss keeps the dialog open, because this view listener replaced
            // the button's automatic dismissal.
            return;
        }
        // The callback is read at click time, so one attached after the dialog was built is still
        // used.
        DecompressDialogFragment.PasswordCallback passwordCallback = this.fragment.callback;
        if (passwordCallback != null) {
            passwordCallback.onPasswordEntered(this.sourceFile, editText.getText().toString(), this.targetDirectory);
        }
        // The dialog closes even when no callback is set.
        this.dialog.dismiss();
    }
}
