/*
 * Click listener whose action depends on kind, with the target cast to match. For a
 * FileOptionsFragment it reports a move-out of the fragment's file and dismisses the fragment. For
 * a MiscInfoActivity it finishes the activity.
 */
package app.vault.ui;

import android.app.Activity;
import android.view.View;

import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.FileOptionsFragment;
import com.belnorex.models.VTFile;

public final class ClickDispatcher implements View.OnClickListener {
    // 0 = FileOptionsFragment, any other kind = MiscInfoActivity
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final FileOptionsFragment fragment = (FileOptionsFragment) target;
                final VTFile file = fragment.file;
                // The parent fragment is used first when it implements FileOptionsListener.
                // Otherwise a VTSearchActivity host is cast to that listener. With neither, no
                // move-out is reported, but the fragment is still dismissed.
                if (fragment.getParentFragment() instanceof FileOptionsFragment.FileOptionsListener) {
                    ((FileOptionsFragment.FileOptionsListener) fragment.getParentFragment()).onMoveOut(file);
                } else if (fragment.getActivity() instanceof VTSearchActivity) {
                    ((FileOptionsFragment.FileOptionsListener) fragment.getActivity()).onMoveOut(file);
                }
                fragment.dismiss();
                break;
            }
            default: {
                final Activity activity = (MiscInfoActivity) target;
                Logger2 logger = MiscInfoActivity.logger;
                activity.finish();
                break;
            }
        }
    }
}
