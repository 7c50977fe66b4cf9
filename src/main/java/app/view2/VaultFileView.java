/*
 * MvpView that shows a list of VTFile items or an empty state.
 */
package app.view2;

import java.util.List;

import com.belnorex.models.VTFile;

import app.mvp.MvpView;

public interface VaultFileView extends MvpView {
    void showVaultFiles(List<VTFile> items);

    void showVaultEmpty();
}
