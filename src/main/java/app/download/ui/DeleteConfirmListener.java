/*
 * Passes the captured file list to the fragment's presenter once the delete dialog reports
 * confirmation; a missing or false flag does nothing.
 */
package app.download.ui;

import android.os.Bundle;

import java.util.ArrayList;

public final class DeleteConfirmListener implements androidx.fragment.app.FragmentResultListener {

    public final AllLocalVideoListTabFragment fragment;
    public final ArrayList files;

    public DeleteConfirmListener(AllLocalVideoListTabFragment fragment, ArrayList files) {
        this.fragment = fragment;
        this.files = files;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // The request key is not checked; only this boolean decides.
        if (result.getBoolean("bundle_key_delete_confirmed", false)) {
            this.fragment.presenterDelegate.getPresenter().showResults(this.files);
        }
    }
}
