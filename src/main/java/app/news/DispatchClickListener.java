/*
 * Routes a click to one of four actions according to type. Type 0 scrolls a news list to its top,
 * 1 dismisses a dialog, and 2 tells the hosting activity that a task result was dismissed. Any
 * other value asks the system to make this app the default browser, starting from a dialog
 * fragment. The target must be of the class that its type expects, or the cast throws
 * ClassCastException.
 */
package app.news;

import android.content.ActivityNotFoundException;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dialogs.Dialog2;

import ads.mediation.AdManager;

import app.lifecycle2.Logger2;
import app.media2.UiUtils;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultOnlyDialogActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import taskresult.TaskResultFragment;

public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DispatchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // type selects what the target is and what a click does with it
        switch (type) {
            case 0: {
                ThinkRecyclerView newerTabRecyclerView = (ThinkRecyclerView) target;
                Logger2 logger = NewsListFragment.LOGGER;
                newerTabRecyclerView.scrollToPosition(0);
                break;
            }
            case 1: {
                Dialog2 dialog = (Dialog2) target;
                dialog.dismiss();
                break;
            }
            case 2: {
                TaskResultFragment fragment = (TaskResultFragment) target;
                FragmentActivity activity = fragment.getActivity();

                // The activity is notified only if it implements ResultDismissListener; a detached
                // fragment has a null activity, which fails instanceof, so the click then does
                // nothing.
                if (activity instanceof TaskResultFragment.ResultDismissListener) {
                    ((TaskResultFragment.ResultDismissListener) activity).onResultDismissed();
                }
                break;
            }
            default: {
                SetAsDefaultOnlyDialogActivity.SetAsDefaultOnlyDialogFragment fragment = (SetAsDefaultOnlyDialogActivity.SetAsDefaultOnlyDialogFragment) target;
                // The instanceof check also covers a null activity after the fragment is detached.
                if (fragment.getActivity() instanceof SetAsDefaultOnlyDialogActivity) {
                    SetAsDefaultOnlyDialogActivity activity = (SetAsDefaultOnlyDialogActivity) fragment.getActivity();
                    Logger2 log = SetAsDefaultOnlyDialogActivity.LOG;
                    // No request is launched from an activity that is already finishing or
                    // destroyed.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        try {
                            UiUtils.requestDefaultBrowser(activity, activity.defaultBrowserLauncher);
                            // elapsedRealtime is a monotonic clock, so the stored time is
                            // unaffected by changes to the wall clock.
                            activity.lastShowTime = SystemClock.elapsedRealtime();
                            AdManager.getInstance().getClass();
                            // AdManager is told only after the request was launched without an
                            // exception.
                            AdManager.onExternalActivityStarted();
                        } catch (ActivityNotFoundException e) {
                            SetAsDefaultOnlyDialogActivity.LOG.error(null, e);
                            activity.finish();
                        }
                    }
                }
                break;
            }
        }
    }
}
