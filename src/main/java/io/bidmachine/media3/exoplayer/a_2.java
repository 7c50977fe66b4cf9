/*
 * Runs one of two deferred actions chosen by the mode in field a. Mode 0 passes the stored object
 * and int to AudioFocusManager.a_2.a. Any other mode treats the stored object as a vault item
 * listener and starts selection in its fragment at the adapter position derived from the stored
 * int.
 */
package io.bidmachine.media3.exoplayer;

import com.belnorex.fragments.VaultFilesFragment;

import app.vault.ui.VaultItemClickListener;

public final class a_2 implements Runnable {
	public final int a;
	public final int b;
	public final Object c;

	/**
	 * The argument order differs from the field order: obj goes to c, value to b, and type to a.
	 */
	public a_2(Object obj, int value, int type) {
		this.a = type;
		this.c = obj;
		this.b = value;
	}

	@Override
	public final void run() {
		int type = this.a;
		int value = this.b;
		Object obj = this.c;
		switch (type) {
			case 0:
				AudioFocusManager.a_2.a((AudioFocusManager.a_2)obj, value);
				return;
			default:
				VaultItemClickListener fileItemListener = (VaultItemClickListener) obj;
				VaultFilesFragment fragment = fileItemListener.fragment;
				// A detached fragment or a missing touch listener makes a late run do nothing.
				if (!fragment.isDetached() && fragment.touchListener != null) {
					fragment.touchListener.startSelection(fragment.filesAdapter.toAdapterPosition(value), false);
				}
				return;
		}
	}
}
