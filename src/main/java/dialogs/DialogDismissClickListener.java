/*
 * Dismisses a dialog fragment on click, with kind choosing the cast: 0 dismisses a
 * CreateItemDialog allowing state loss, and any other value calls dismiss on a
 * SetAsDefaultOnlyDialogFragment. A kind that does not match the target's real class throws
 * ClassCastException.
 */
package dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultOnlyDialogActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

	public final int kind;
	public final DialogFragment target;

	public DialogDismissClickListener(DialogFragment target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		switch(kind)
		{
			case 0:
				((CreateItemDialog) target).dismissAllowingStateLoss();
				break;
			default:
				((SetAsDefaultOnlyDialogActivity.SetAsDefaultOnlyDialogFragment) target).dismiss();
		}
	}

}
