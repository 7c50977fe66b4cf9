package io.bidmachine.media3.exoplayer.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.models.VTFile;

import java.util.Collections;

/**
 * Holder of the program's own code, built as {@code new MoveOutResultListener(fragment, file)}: the answer of the
 * move-out-of-vault dialog opened from one file's options, posted under "request_key". A confirmed
 * answer moves that file out of the vault through the list's presenter.
 */
public final class MoveOutResultListener implements FragmentResultListener {
    public final VaultFilesFragment fragment;
    public final VTFile file;

    public MoveOutResultListener(VaultFilesFragment fragment, VTFile file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (result.getBoolean("bundle_key_confirmed", false)) {
            fragment.presenterDelegate.getPresenter().showFiles(Collections.singletonList(file.path));
        }
    }
}
