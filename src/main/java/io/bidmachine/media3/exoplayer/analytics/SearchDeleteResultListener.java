package io.bidmachine.media3.exoplayer.analytics;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belnorex.fragments.FileOptionsFragment;
import com.belnorex.models.VTFile;

/**
 * Holder of the program's own code, built as {@code new SearchDeleteResultListener(fragment, activity)}: the delete
 * confirmation result for a file's options sheet opened from the vault search screen
 * (app.ui.listeners2.SpeedTestDialogClickListener). Only an explicit confirmation deletes the
 * sheet's file, through the activity, which must implement FileOptionsListener.
 */
public final class SearchDeleteResultListener implements androidx.fragment.app.FragmentResultListener {
    public final FileOptionsFragment dialogFragment;
    public final FragmentActivity ownerActivity;

    public SearchDeleteResultListener(FileOptionsFragment dialogFragment, FragmentActivity ownerActivity) {
        this.dialogFragment = dialogFragment;
        this.ownerActivity = ownerActivity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
            VTFile file = dialogFragment.file;
            ((FileOptionsFragment.FileOptionsListener) ownerActivity).onDelete(file);
        }
    }
}
