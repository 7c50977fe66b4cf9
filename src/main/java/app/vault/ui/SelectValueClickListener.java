/*
 * Forwards the stored value to onShare on the parent fragment if that fragment implements
 * FileOptionsListener. Otherwise it uses the activity if it is a VTSearchActivity. The sheet is
 * dismissed in every case, including when neither matches.
 */
package app.vault.ui;

import android.view.View;

import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.FileOptionsFragment;

public final class SelectValueClickListener implements View.OnClickListener {
    public final FileOptionsFragment fragment;
    public final String value;

    public SelectValueClickListener(FileOptionsFragment fileOptionsFragment, String str) {
        this.fragment = fileOptionsFragment;
        this.value = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileOptionsFragment fileOptionsFragment = this.fragment;
        // The parent fragment takes priority, and the activity is tried only when the parent is
        // not a listener.
        boolean parentIsListener = fileOptionsFragment.getParentFragment() instanceof FileOptionsFragment.FileOptionsListener;
        String str = this.value;
        if (parentIsListener) {
            ((FileOptionsFragment.FileOptionsListener) fileOptionsFragment.getParentFragment()).onShare(str);
        } else if (fileOptionsFragment.getActivity() instanceof VTSearchActivity) {
            ((VTSearchActivity) fileOptionsFragment.getActivity()).onShare(str);
        }
        fileOptionsFragment.dismiss();
    }
}
