/*
 * Click listener for two dialogs chosen by type. Type 0 dismisses the desktop alert fragment. Any
 * other type reports a move-out of the dialog's file to a listener and then dismisses the options
 * dialog.
 */
package app.download.ui;

import android.view.View;

import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.FileOptionsFragment;
import com.belnorex.models.VTFile;

public final class VaultClickListener implements View.OnClickListener {
    public final androidx.fragment.app.DialogFragment fragment;
    public final int type;

    public VaultClickListener(androidx.fragment.app.DialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ((WebBrowserTabFragment.TiktokDesktopAlertFragment) fragment).dismiss();
                break;
            // Every value other than 0 lands here, so the fragment must be a FileOptionsFragment.
            default:
                FileOptionsFragment optionsFragment = (FileOptionsFragment) fragment;
                VTFile file = optionsFragment.file;
                // A parent fragment that implements FileOptionsListener wins over a hosting
                // VTSearchActivity. If neither applies, the file action is dropped.
                if (optionsFragment.getParentFragment() instanceof FileOptionsFragment.FileOptionsListener) {
                    ((FileOptionsFragment.FileOptionsListener) optionsFragment.getParentFragment()).onMoveOut(file);
                } else if (optionsFragment.getActivity() instanceof VTSearchActivity) {
                    ((FileOptionsFragment.FileOptionsListener) optionsFragment.getActivity()).onMoveOut(file);
                }
                // Dismisses whether or not a listener received the file.
                optionsFragment.dismiss();
        }

    }

}
