/*
 * Helpers for dialog fragments. dismissFragmentByTag finds a dialog in the activity's support
 * fragment manager and closes it, preferring ThemedDialogBuilder's dismissSafely. The two abstract
 * nested dialogs differ only in title and message resources: each builds a one-button notice in
 * onCreateDialog and, after the framework's own onDismiss work, calls onDialogDismissed. Both
 * overrides are final, so a subclass supplies only that hook.
 */
package app.dialog4;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public final class DialogUtils {
	/**
	 * The found fragment is cast to DialogFragment, so a tag held by another fragment type throws
	 * ClassCastException; an unknown tag returns without action.
	 */
	public static void dismissFragmentByTag(FragmentActivity activity,
	                                        String           fragmentTag) {
		DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
		                                                   .findFragmentByTag(fragmentTag);
		
		if (fragment == null) {
			return;
		}
		
		if (fragment instanceof ThemedDialogBuilder) {
			((ThemedDialogBuilder) fragment).dismissSafely(activity);
		} else {
			// dismiss() can throw, for example IllegalStateException once the activity has saved
			// its state, hence the catch on this plain path.
			try {
				fragment.dismiss();
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	/** Notice dialog that calls {@link #onDialogDismissed()} once it is dismissed. */
	public static abstract class SimpleDismissDialog extends ThemedDialogBuilder {
		@NonNull
		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			FragmentActivity activity = getActivity();
			
			ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(activity);
			builder.setTitle(R.string.simple_dismiss_dialog_title);
			builder.setMessage(R.string.simple_dismiss_dialog_message);
			// The button has no listener of its own, so a subclass learns of the close only
			// through onDialogDismissed.
			builder.setPositiveButton(R.string.dismiss_dialog_ok, null);
			return builder.create();
		}
		
		@Override
		public final void onDismiss(@NonNull DialogInterface dialog) {
			// super.onDismiss runs first, so the fragment's own dismissal finishes before the
			// subclass hook runs.
			super.onDismiss(dialog);
			onDialogDismissed();
		}
		
		public abstract void onDialogDismissed();
	}
	
	/** Notice dialog that calls {@link #onDialogDismissed()} once it is dismissed. */
	public static abstract class SecondaryDismissDialog extends ThemedDialogBuilder {
		@NonNull
		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			FragmentActivity activity = getActivity();
			
			ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(activity);
			builder.setTitle(R.string.secondary_dismiss_dialog_title);
			builder.setMessage(R.string.secondary_dismiss_dialog_message);
			builder.setPositiveButton(R.string.dismiss_dialog_ok, null);
			return builder.create();
		}
		
		@Override
		public final void onDismiss(@NonNull DialogInterface dialog) {
			super.onDismiss(dialog);
			onDialogDismissed();
		}
		
		public abstract void onDialogDismissed();
	}
}
