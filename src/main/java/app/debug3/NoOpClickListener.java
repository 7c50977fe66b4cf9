/*
 * Dialog click listener that ignores the dialog and button index it receives.
 */
package app.debug3;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
