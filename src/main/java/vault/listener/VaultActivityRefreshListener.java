/*
 * Title-bar actions for the vault screen's edit mode. The current page's fragment is found by the
 * tag "f" plus the pager's current index, for example "f0" for the first page. Deselect-all and
 * select-all act only when that fragment is a VaultFilesFragment. Close leaves edit mode through
 * the activity.
 */
package vault.listener;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import app.security.ui.SelectAllCallback;
import app.ui.listeners.TitleBarController;

import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.VaultFilesFragment;

import app.ads.adapter.SelectableAdapter;

public class VaultActivityRefreshListener implements TitleBarController.TitleBarListener {
    public final VaultActivity activity;

    public VaultActivityRefreshListener(VaultActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDeselectAll() {
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("f" + activity.viewPager.getCurrentItem());
        // A missing fragment, or one of another type, makes this a no-op.
        if (f instanceof VaultFilesFragment) {
            VaultFilesFragment vaultFilesFragment = (VaultFilesFragment) f;
            vaultFilesFragment.filesAdapter.clearSelection();
            vaultFilesFragment.filesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClose() {
        activity.setEditMode(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSelectAll() {
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("f" + activity.viewPager.getCurrentItem());
        if (f instanceof VaultFilesFragment) {
            VaultFilesFragment vaultFilesFragment = (VaultFilesFragment) f;
            SelectableAdapter adapter = vaultFilesFragment.filesAdapter;
            SelectAllCallback callback = new SelectAllCallback(vaultFilesFragment);
            // Select-all is submitted to the adapter's executor, with a SelectAllCallback bound to
            // this fragment.
            adapter.executor.execute(new com.applovin.mediation.adapters.a_2(2, adapter, callback));
        }
    }
}
