/*
 * Starts a batch vault task for one file when a fragment result arrives. It keeps the fragment,
 * the file and three ints from construction. When the result bundle carries a true
 * "bundle_key_confirmed", it passes the file's absolute path to BatchTaskStarter as a one-element
 * list. An AddFileToVaultProgressListener built from the same fragment and ints receives the
 * task's progress.
 */
package app.browser.home;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.vault.BatchTaskStarter;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class DeleteConfirmResultListener implements FragmentResultListener {
    public final DocumentsBrowserFragment owner;
    public final File file;
    public final int index;
    public final int width;
    public final int height;

    public DeleteConfirmResultListener(DocumentsBrowserFragment owner, File file, int index, int width, int height) {
        this.owner = owner;
        this.file = file;
        this.index = index;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        DocumentsBrowserFragment owner = this.owner;
        // A bundle without this key reads as false, so nothing starts unless the result confirms
        // explicitly.
        if (bundle.getBoolean("bundle_key_confirmed", false)) {
            String path = this.file.getAbsolutePath();
            Context context = owner.requireContext();
            int width = this.width;
            int height = this.height;
            int index = this.index;
            AddFileToVaultProgressListener addFileToVaultProgressListener = new AddFileToVaultProgressListener(owner, index, width, height);
            List<String> list = Collections.singletonList(path);
            BatchTaskStarter.startTaskIfPermitted(context, list, null, addFileToVaultProgressListener);
        }
    }
}
