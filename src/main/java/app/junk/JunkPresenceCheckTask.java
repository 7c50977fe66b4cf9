/*
 * Background task that yields FALSE when the installed-app scanner reports any user apps and TRUE
 * when that list is empty; its result handler does nothing.
 */
package app.junk;

import app.lifecycle.BaseAsyncTask;
import app.lifecycle2.Logger2;
import app.storage.InstalledAppScanner;

import collections.CollectionUtils;

import java.util.ArrayList;

/** 
 * Background check over the apps reported by {@link InstalledAppScanner}.
 * */
public final class JunkPresenceCheckTask extends BaseAsyncTask<Void, Void, Boolean> {
    static {
        Logger2.forClass(JunkPresenceCheckTask.class);
    }

	@Override
	public final Boolean runInBackground(Void... args) {
		if (!CollectionUtils.isEmpty(InstalledAppScanner.getInstance(null).getUserApps())) {
			new ArrayList<>();
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	@Override
	public final void onResult(Boolean result) {
		return;
	}

}
