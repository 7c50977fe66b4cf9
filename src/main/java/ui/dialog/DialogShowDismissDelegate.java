/*
 * Shows and dismisses one DialogFragment. Hosts that are a ThinkActivity or an
 * app.ui.fragment.DialogHostFragment manage their dialogs by tag, so showing on them first
 * dismisses any dialog already shown or pending under that tag. The tag is then stored in
 * pendingTag so a later dismiss can clear the host's entry. Any other host gets a direct showNow,
 * and pendingTag stays unset.
 */
package ui.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.activity.ThinkActivity;

import app.lifecycle2.Logger2;
import app.mvp.MvpFragment;

public final class DialogShowDismissDelegate {

    public final DialogFragment dialogFragment;
    /**
     * Set only by the host-managed show paths and cleared once the host has dismissed it; while it
     * is null, a dismiss only closes the fragment.
     */
    public String pendingTag;

    public static final Logger2 LOG = new Logger2("DialogShowDismissDelegate");

    public DialogShowDismissDelegate(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public final void dismissIfActive(FragmentActivity activity) {
        // A finishing activity gets no dismiss at all, not even of the fragment itself.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof ThinkActivity && pendingTag != null) {
            ((ThinkActivity) activity).dismissDialogByTag(pendingTag);
            pendingTag = null;
        }
        // The state-loss variant lets the dismiss run after the host has saved its state, where a
        // normal dismiss would throw.
        dialogFragment.dismissAllowingStateLoss();
    }

    /**
     * There is no null guard here; mvpFragment must be non-null whenever a tag is pending.
     */
    public final void dismissAndNotify(MvpFragment mvpFragment) {
        if (pendingTag != null) {
            mvpFragment.dismissDialogFragment(pendingTag);
            pendingTag = null;
        }
        dialogFragment.dismissAllowingStateLoss();
    }

    public final void showFragment(Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        if (fragment instanceof app.ui.fragment.DialogHostFragment) {
            app.ui.fragment.DialogHostFragment abstractTabFragment = (app.ui.fragment.DialogHostFragment) fragment;
            // A dialog already shown or queued under this tag is closed first, so the new one
            // doesn't sit beside it under the same tag.
            if (abstractTabFragment.dialogController.hasDialogOrPending(tag)) {
                String msg = "hasShownOrWillShowWhenOnResume, dismiss first, tag:" + tag;
                LOG.log(msg);
                abstractTabFragment.dismissDialog(tag);
            }
            abstractTabFragment.showDialog(dialogFragment, tag);
            pendingTag = tag;
        } else {
            // showNow commits at once on the child manager; no tag is recorded, so a later dismiss
            // only closes the fragment.
            dialogFragment.showNow(fragment.getChildFragmentManager(), tag);
        }
    }

    public final void showInActivity(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof ThinkActivity) {
            ThinkActivity thinkActivity = (ThinkActivity) activity;
            if (thinkActivity.dialogManager.hasDialogOrPending(tag)) {
                String msg = "hasShownOrWillShowWhenOnResume, dismiss first, tag:" + tag;
                LOG.log(msg);
                thinkActivity.dismissDialogByTag(tag);
            }
            thinkActivity.showDialogFragment(dialogFragment, tag);
            pendingTag = tag;
        } else {
            dialogFragment.showNow(activity.getSupportFragmentManager(), tag);
        }
    }
}
