package app.download.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/**
 * Removes the downloaded tasks chosen before the delete dialog opened, only when the dialog reports
 * "bundle_key_delete_confirmed" as true; a missing key means no removal. Selection mode is left
 * after the ids are handed over.
 */
public final class DeleteConfirmListener2 implements FragmentResultListener {
    public final DownloadedListFragment fragment;
    public final long[] ids;

    public DeleteConfirmListener2(DownloadedListFragment fragment, long[] ids) {
        this.fragment = fragment;
        this.ids = ids;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        if (result.getBoolean("bundle_key_delete_confirmed", false)) {
            fragment.presenterDelegate.getPresenter().removeItems(ids);
            fragment.setSelectionMode(false);
        }
    }
}
