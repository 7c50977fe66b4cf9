/*
 * Edits the stored "launch_times" counter from a two-item dialog. Item 0 resets it to 0 and item 1
 * increments it by one. Either change then refreshes the host MiscInfoActivity's info list.
 */
package app.callback2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;

import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;

public final class LaunchTimesDialogClickListener implements DialogInterface.OnClickListener {
    public final MiscInfoActivity.LaunchCountDialogFragment fragment;

    public LaunchTimesDialogClickListener(MiscInfoActivity.LaunchCountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        MiscInfoActivity.LaunchCountDialogFragment fragment = this.fragment;
        // Any other value, such as a dialog button constant, returns without writing or
        // refreshing.
        if (which != 0) {
            if (which == 1) {
                FragmentActivity activity = fragment.getActivity();
                FragmentActivity activity2 = fragment.getActivity();
                PreferencesHelper prefs = BrowserPrefs.prefs;
                // This is a read-modify-write: a stored 4 becomes 5, and with nothing stored the
                // default 0 gives 1.
                int newLaunchCount = prefs.getInt(activity2, 0, "launch_times") + 1;
                prefs.putInt(activity, newLaunchCount, "launch_times");
            } else {
                return;
            }
        } else {
            FragmentActivity activity = fragment.getActivity();
            BrowserPrefs.prefs.putInt(activity, 0, "launch_times");
        }
        ((MiscInfoActivity) fragment.requireActivity()).populateInfoList();
    }
}
