/*
 * Relays each rename message from VaultFilesController straight to a VaultFileView for display.
 */
package app.dispatch;

import views.contract.VaultFileView;
import app.vault.files.VaultFilesController;

public final class PlayerInfoCallback implements VaultFilesController.RenameListener {
    public final VaultFileView view;

    public PlayerInfoCallback(VaultFileView view) {
        this.view = view;
    }

    @Override
    public void onRenamed(String msg) {
        this.view.showFileMessage(msg);
    }
}
