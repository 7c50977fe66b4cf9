/*
 * Reacts to a fragment result. When the bundle's "bundle_key_confirmed" flag is true, it passes
 * the stored file's absolute path, as a one-element list, to FileTaskLauncher.runFileTask. A
 * VaultTransferCallback goes with it and carries the fragment and the source id, type and flags. A
 * missing or false flag does nothing.
 */
package app.download.ui;

import android.content.Context;
import android.os.Bundle;

import app.vault.files.FileTaskLauncher;

import java.io.File;
import java.util.Collections;

public final class FileActionResultListener implements androidx.fragment.app.FragmentResultListener {

    public final DocumentsBrowserFragment fragment;
    public final int sourceId;
    public final int sourceType;
    public final int flags;
    public final File file;

    public FileActionResultListener(DocumentsBrowserFragment fragment, File file, int sourceId, int sourceType, int flags) {
        this.fragment = fragment;
        this.file = file;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.flags = flags;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        if (bundle.getBoolean("bundle_key_confirmed", false)) {
            String path = this.file.getAbsolutePath();
            DocumentsBrowserFragment thisFragment = this.fragment;
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the result arrives.
            Context requireContext = thisFragment.requireContext();
            VaultTransferCallback callback = new VaultTransferCallback(thisFragment, this.sourceId, this.sourceType, this.flags);
            FileTaskLauncher.runFileTask(requireContext, Collections.singletonList(path), null, callback);
        }
    }

}
