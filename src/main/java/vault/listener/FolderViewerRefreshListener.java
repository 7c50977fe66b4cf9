/*
 * Title-bar actions for the folder viewer's edit mode. Each action looks up the fragment tagged
 * VTFilesFragment and acts only when it is a VaultFilesFragment. Deselect-all clears the adapter's
 * selection and redraws. Close leaves edit mode. Select-all hands its work to the adapter's
 * executor.
 */
package vault.listener;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import app.security.ui.SelectAllCallback;
import app.ui.listeners.TitleBarController;

import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.fragments.VaultFilesFragment;

import app.ads.adapter.SelectableAdapter;

public class FolderViewerRefreshListener implements TitleBarController.TitleBarListener {
    public final FolderViewerActivity activity;

    public FolderViewerRefreshListener(FolderViewerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDeselectAll() {
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("VTFilesFragment");
        // instanceof is false for null, so a missing fragment makes this a no-op.
        if (f instanceof VaultFilesFragment) {
            VaultFilesFragment files = (VaultFilesFragment) f;
            files.filesAdapter.clearSelection();
            files.filesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClose() {
        // editMode is cleared even when the fragment is absent.
        activity.editMode = false;
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("VTFilesFragment");
        if (f instanceof VaultFilesFragment) {
            ((VaultFilesFragment) f).setSelectionMode(false);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSelectAll() {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
        if (f instanceof VaultFilesFragment) {
            VaultFilesFragment vaultFilesFragment = (VaultFilesFragment) f;
            SelectableAdapter adapter = vaultFilesFragment.filesAdapter;
            SelectAllCallback callback = new SelectAllCallback(vaultFilesFragment);
            // Select-all is submitted to the adapter's executor rather than run on the calling
            // thread, with a SelectAllCallback bound to this fragment.
            adapter.executor.execute(new com.applovin.mediation.adapters.a_2(2, adapter, callback));
        }
    }
}
