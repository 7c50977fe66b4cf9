/*
 * Forwards vault file-task progress for one downloaded item to the progress dialog of
 * DownloadedListFragment, and on completion removes that item through the presenter.
 */
package app.download.ui;

import app.analytics.EventTracker;
import app.vault.files.FileTaskLauncher;

import com.belnorex.fragments.VTProgressDialogFragment;

public final class VaultProgressCallback implements FileTaskLauncher.Callback {
	
	public final long fileId;
	public final DownloadedListFragment fragment;
	
	public VaultProgressCallback(DownloadedListFragment fragment, long fileId) {
		this.fragment = fragment;
		this.fileId = fileId;
	}
	
	@Override
	public final void onCancelled() {
		// The progress dialog is shown and an add_file_to_vault event is recorded with source
		// "sollevik downloads".
		VTProgressDialogFragment.showFromFragment(fragment);
		com.applovin.impl.mediation.ads.h_2.b("source", "sollevik downloads", EventTracker.getInstance(), "add_file_to_vault");
	}
	
	@Override
	public final void onResult(int result) {
		DownloadedListFragment fragment = this.fragment;
		VTProgressDialogFragment.showResultFromFragment(fragment, result, true);
		// The item is removed for any result value; the value only changes what the dialog shows.
		fragment.presenterDelegate.getPresenter().removeItems(new long[]{fileId});
	}
	
	@Override
	public final void onProgress(int current, int total) {
		VTProgressDialogFragment.updateProgressFromFragment(fragment, current, total);
	}
	
}
