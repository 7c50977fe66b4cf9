/*
 * MvpView contract for showing a list of vault files or an empty vault.
 */
package views.contract;

import com.belnorex.models.VTFile;

import java.util.List;

import app.mvp.MvpView;

public interface VaultView extends MvpView {
    void showVaultFiles(List<VTFile> files);
    void showVaultEmpty();
}
