/*
 * Runnable holding a target and a kind code; run casts the target to the type that kind expects,
 * so a mismatched pair throws ClassCastException. Kind 0 shows the dialog under the tag that
 * ProgressTask later dismisses by.
 */
package app.debug3;

import app.ads.AdTestAdapter;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.sollevik.feature.debug.DeveloperActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import java.util.Iterator;

import ma.p_2;

public final class DialogTask implements Runnable {
	public final Object target;
	
	public final int kind;
	
	public DialogTask(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public void run() {
		// kind 0 shows the progress dialog; any other kind closes the dialog and clears the selection
		switch (kind) {
		case 0:
			new ProgressDialogFragment().showSafely((DeveloperActivity) target,
			                              "ProgressDialogFragment");
			break;
		default:
			// Each p_2 in activity.f has its flag reset before the list is cleared, since the list
			// no longer reaches them afterwards; notifyDataSetChanged on activity.g follows the
			// clear.
			AdTestAdapter adTestAdapter = (AdTestAdapter) target;
			
			((androidx.appcompat.app.AlertDialog) adTestAdapter.head).dismiss();
			
			ConfigurationItemDetailActivity activity = (ConfigurationItemDetailActivity) adTestAdapter.tail;
			ConfigurationItemDetailActivity.v4(activity.d, activity.e);
			Iterator iterator = activity.f.iterator();
			while (iterator.hasNext()) {
				((p_2) iterator.next()).a = false;
			}
			activity.f.clear();
			activity.g.notifyDataSetChanged();
			break;
		}
	}
}
