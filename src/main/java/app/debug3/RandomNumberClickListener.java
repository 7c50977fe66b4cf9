/*
 * Click handler for DeveloperActivity's random number dialog that saves the NumberPicker's value
 * under "user_random_number" in AppSettings.prefs, commits it, and shows a toast asking for a
 * restart.
 */
package app.debug3;

import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.sollevik.feature.debug.DeveloperActivity;

import app.log2.PrefsHelper;
import app.settings.AppSettings;

public final class RandomNumberClickListener implements DialogInterface.OnClickListener {
	public final DeveloperActivity.RandomNumberDialogFragment fragment;
	public final NumberPicker                             picker;
	
	public RandomNumberClickListener(DeveloperActivity.RandomNumberDialogFragment fragment,
	                                 NumberPicker                             picker) {
		this.fragment = fragment;
		this.picker   = picker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DeveloperActivity.RandomNumberDialogFragment fragment = this.fragment;
		PrefsHelper prefs = AppSettings.prefs;
		// The picker is read at click time, not when the listener was built, so the saved number
		// is whatever the user last scrolled to.
		prefs.putInt(fragment.getContext(),
		                 picker.getValue(),
		                 "user_random_number");
		prefs.commit(fragment.getContext());
		Toast.makeText(fragment.getActivity(),
		               "Please kill and restart the app.",
		               Toast.LENGTH_SHORT).show();
	}
}
