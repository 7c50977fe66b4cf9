package app.network.dialog;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import dialogs.AlertDialog2;

/**
 * The Save button of SmbEditDialog. The form is checked as the fields' watchers check it (a name
 * and a host are needed, the domain may not hold ';' and the user may not hold ':'); a form that
 * fails shows its errors and the dialog stays open. A valid form must also make an smb:// address
 * (SmbEditDialog.buildSmbUrl); the host activity is then told of the connection and the dialog
 * closes.
 */
public final class SmbSaveListener implements AlertDialog2.OnConfirmListener {
    public final SmbEditDialog dialog;
    public final AppCompatEditText hostText;
    public final AppCompatEditText nameText;
    public final AppCompatEditText domainText;
    public final AppCompatEditText userText;
    public final TextInputLayout nameLayout;
    public final TextInputLayout hostLayout;
    public final TextInputLayout domainLayout;
    public final TextInputLayout userLayout;
    public final AppCompatCheckBox anonymousBox;
    public final AppCompatEditText pwText;
    /** Whether the dialog edits a saved connection, and that connection's name and path. */
    public final boolean isEdit;
    public final String name;
    public final String path;

    public SmbSaveListener(SmbEditDialog dialog, AppCompatEditText hostText, AppCompatEditText nameText,
                           AppCompatEditText domainText, AppCompatEditText userText,
                           TextInputLayout nameLayout, TextInputLayout hostLayout,
                           TextInputLayout domainLayout, TextInputLayout userLayout,
                           AppCompatCheckBox anonymousBox, AppCompatEditText pwText,
                           boolean isEdit, String name, String path) {
        this.dialog = dialog;
        this.hostText = hostText;
        this.nameText = nameText;
        this.domainText = domainText;
        this.userText = userText;
        this.nameLayout = nameLayout;
        this.hostLayout = hostLayout;
        this.domainLayout = domainLayout;
        this.userLayout = userLayout;
        this.anonymousBox = anonymousBox;
        this.pwText = pwText;
        this.isEdit = isEdit;
        this.name = name;
        this.path = path;
    }

    @Override
    public void onConfirm(AlertDialog2 alertDialog) {
        String newName = nameText.getText().toString();
        String host = hostText.getText().toString();
        String domain = domainText.getText().toString();
        String user = userText.getText().toString();
        String password = pwText.getText().toString();
        boolean anonymous = anonymousBox.isChecked();

        boolean valid = true;
        if (newName.length() == 0) {
            nameLayout.setError(dialog.nameError);
            valid = false;
        }
        if (host.length() == 0) {
            hostLayout.setError(dialog.hostError);
            valid = false;
        }
        if (domain.contains(";")) {
            domainLayout.setError(dialog.userError);
            valid = false;
        }
        if (user.contains(":")) {
            userLayout.setError(dialog.pwError);
            valid = false;
        }
        if (!valid) {
            return;
        }

        // buildSmbUrl reads host, user, password and workgroup in this order.
        if (SmbEditDialog.buildSmbUrl(anonymous, new String[]{host, user, password, domain}) == null) {
            return;
        }

        if (dialog.listener != null) {
            dialog.listener.onConnectionSaved(newName, host, user, domain, password, anonymous);
        }
        dialog.dismiss();
    }
}
