/*
 * One click listener shared by two screens, where kind decides both the action and the type of
 * target. Kind 0 treats target as the speed-test activity: it asks the user to confirm leaving
 * while a test runs, and otherwise finishes at once. Any other kind treats target as a file
 * options sheet: it records a rename click, routes the rename and closes the sheet.
 */
package app.ui.listeners2;

import android.view.View;

import app.analytics.EventTracker;
import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.FileOptionsFragment;
import com.belnorex.models.VTFile;


public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {

        switch (kind) {
            case 0:
                NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) target;
                // The presenter is asked at click time, so once a test has ended the next click
                // finishes the activity directly.
                if (activity.presenterDelegate.getPresenter().isTestRunning()) {
                    new NetworkSpeedTestMainActivity.ExitConfirmDialog().showSafely(activity, "ConfirmExitSpeedTestDialogFragment");
                } else {
                    activity.finish();
                }
                break;
            default:
                FileOptionsFragment fragment = (FileOptionsFragment) target;
                VTFile file = fragment.file;

                // The event is recorded on every rename click, even when no handler ends up
                // renaming.
                EventTracker.getInstance().trackEvent("click_rename_downloaded_files", null);
                // The parent fragment handles the rename when it implements the listener.
                // VTSearchActivity is the fallback, and with neither, nothing is renamed.
                if (fragment.getParentFragment() instanceof FileOptionsFragment.FileOptionsListener) {
                    ((FileOptionsFragment.FileOptionsListener) fragment.getParentFragment()).onRename(file);
                } else {
                    if (fragment.getActivity() instanceof VTSearchActivity) {
                        ((FileOptionsFragment.FileOptionsListener) fragment.getActivity()).onRename(file);
                    }
                }
                // The sheet is dismissed on every path, including when nothing handled the rename.
                fragment.dismiss();
        }
    }

}
