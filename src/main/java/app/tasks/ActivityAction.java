package app.tasks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.belnorex.fragments.FileOptionsFragment;

/**
 * Holder of the program's own code, built as {@code new ActivityAction(n, dialog, activity)}: a
 * fragment result listener that switches on n.
 * Case 9: the delete confirmation asked from a vault file's options sheet (FileOptionsFragment)
 * when an activity (VTSearchActivity, a FileOptionsListener) hosts it, as DeleteConfirmListener2
 * does for a parent fragment: only an explicit confirmation deletes the sheet's file.
 */
public final class ActivityAction implements FragmentResultListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActivityAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (kind) {
            case 9: {
                // A missing key reads as false, so only an explicit confirmation deletes.
                if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
                    ((FileOptionsFragment.FileOptionsListener) second).onDelete(((FileOptionsFragment) first).file);
                }
                return;
            }
            default:
                return;
        }
    }
}
