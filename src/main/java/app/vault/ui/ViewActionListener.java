/*
 * One click listener serves two screens, chosen by type. With type 0, target is the vault files
 * fragment. If exactly one item is selected and its file exists, the rename dialog opens prefilled
 * with the file name minus its extension, and RenameResultListener is registered for request_key.
 * With any other type, target is a SetSecurityActivity whose security way is toggled between
 * question and email before switchWay is called.
 */
package app.vault.ui;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;
import com.belnorex.fragments.VaultFilesFragment;

import java.io.File;
import java.util.ArrayList;

import app.ads.adapter.SelectableAdapter;
import app.file2.FileUtils;

public final class ViewActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewActionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                VaultFilesFragment vaultFilesFragment = (VaultFilesFragment) this.target;
                SelectableAdapter selectableAdapter = vaultFilesFragment.filesAdapter;
                if (selectableAdapter == null) {
                    return;
                }
                ArrayList selectedItems = selectableAdapter.getSelectedItems();
                // Zero selected items or more than one do nothing. The single selected item is
                // read as a path string.
                if (selectedItems.size() == 1) {
                    String path = (String) selectedItems.get(0);
                    File file = new File(path);
                    if (!file.exists()) {
                        return;
                    }
                    vaultFilesFragment.showDialogFragment(RenameFileDialog.newInstance(FileUtils.removeExtension(file.getName())), "RenameFileDialogFragment");
                    // The listener is registered on the child fragment manager under the same
                    // request_key that MoveClickListener uses, so it replaces any listener left
                    // there by a move.
                    vaultFilesFragment.getChildFragmentManager().setFragmentResultListener("request_key", vaultFilesFragment, new io.bidmachine.media3.exoplayer.analytics.RenameResultListener(vaultFilesFragment, path));
                    return;
                }
                return;
            default:
                SetSecurityActivity setSecurityActivity = (SetSecurityActivity) this.target;
                // Any way other than question, including email, switches to question.
                if (setSecurityActivity.securityWay == SetSecurityActivity.SECURITY_WAY_QUESTION) {
                    setSecurityActivity.securityWay = SetSecurityActivity.SECURITY_WAY_EMAIL;
                } else {
                    setSecurityActivity.securityWay = SetSecurityActivity.SECURITY_WAY_QUESTION;
                }
                setSecurityActivity.switchWay();
                return;
        }
    }
}
