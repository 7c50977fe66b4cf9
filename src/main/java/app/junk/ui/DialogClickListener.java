/*
 * Click handler with two modes fixed by its constructor. Built from a junk adapter, it opens the
 * usage access dialog in the activity of the adapter's listener, and does nothing when no listener
 * is set. Built from a progress dialog fragment, it dismisses that dialog.
 */
package app.junk.ui;

import android.view.View;

import com.belrovio.mireria.ui.activity.JunkSizeListener;
import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.belnorex.fragments.VTProgressDialogFragment;

/**
 * Listener that either asks for usage access permission or dismisses a progress dialog
 */
public final class DialogClickListener implements View.OnClickListener {

    /**
     * This is 0 from the adapter constructor and 1 from the dialog one. onClick casts owner
     * according to it, and any non-zero value takes the dismiss branch.
     */
    public final int kind;

    public final Object owner;

    public DialogClickListener(JunkAdapter owner, @SuppressWarnings("unused") int position) {
        this.kind = 0;
        this.owner = owner;
    }

    public DialogClickListener(VTProgressDialogFragment dialog) {
        this.kind = 1;
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {

        switch (kind) {
			case 0: {
				JunkSizeListener listener = ((JunkAdapter) owner).listener;
				if (listener != null) {
					new ScanJunkActivity.UsageAccessDialog().showSafely(listener.activity, "AskForUsageAccessDialogFragment");
				}
				break;
			}

			default: {
				((VTProgressDialogFragment) owner).dismiss();
				break;
			}
		}
    }
}
