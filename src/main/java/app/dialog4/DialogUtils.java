package app.dialog4;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.c_2;

public final class DialogUtils {
	public static void dismissFragmentByTag(FragmentActivity activity,
	                                        String           fragmentTag) {
		DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
		                                                   .findFragmentByTag(fragmentTag);
		
		if (fragment == null) {
			return;
		}
		
		if (fragment instanceof c_2) {
			((c_2) fragment).B0(activity);
		} else {
			try {
				fragment.dismiss();
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	/** Notice dialog that calls {@link #onDialogDismissed()} once it is dismissed. */
	public static abstract class SimpleDismissDialog extends c_2 {
		@NonNull
		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			FragmentActivity activity = getActivity();
			
			c_2.a_2 builder = new c_2.a_2(activity);
			builder.f(2131952872);
			builder.c(2131956200);
			builder.e(2131953363, null);
			return builder.a();
		}
		
		@Override
		public final void onDismiss(@NonNull DialogInterface dialog) {
			super.onDismiss(dialog);
			onDialogDismissed();
		}
		
		public abstract void onDialogDismissed();
	}
	
	/** Notice dialog that calls {@link #onDialogDismissed()} once it is dismissed. */
	public static abstract class SecondaryDismissDialog extends c_2 {
		@NonNull
		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			FragmentActivity activity = getActivity();
			
			c_2.a_2 builder = new c_2.a_2(activity);
			builder.f(2131952869);
			builder.c(2131952766);
			builder.e(2131953363, null);
			return builder.a();
		}
		
		@Override
		public final void onDismiss(@NonNull DialogInterface dialog) {
			super.onDismiss(dialog);
			onDialogDismissed();
		}
		
		public abstract void onDialogDismissed();
	}
}
