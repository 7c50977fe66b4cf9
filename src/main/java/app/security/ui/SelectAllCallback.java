package app.security.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import app.ads.adapter.SelectableAdapter;

import com.belnorex.fragments.VaultFilesFragment;

/**
 * Told by the adapter's executor once its select-all work is done; the vault files list is then
 * redrawn on the main thread.
 */
public final class SelectAllCallback implements SelectableAdapter.SelectionResetListener {
    public final VaultFilesFragment fragment;

    public SelectAllCallback(VaultFilesFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSelectionReset() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.filesAdapter != null) {
                fragment.filesAdapter.notifyDataSetChanged();
            }
        });
    }
}
