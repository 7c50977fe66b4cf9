/*
 * Logs into the cloud service named by a path's prefix, on a background thread, and on failure
 * tells the user and recreates that provider's connection. doInBackground records the provider in
 * cloudType, which onPostExecute reads afterwards on the UI thread.
 */
package app.cloud;

import com.jalnolin.activities.LegacyMainActivity;

import app.vault.transfer.CloudProvider;

import app.explorer.utils.DataUtils;

import com.cloudrail.si.interfaces.CloudStorage;

import android.os.AsyncTask;
import android.widget.Toast;

import one.browser.video.downloader.web.navigation.R;

public final class CloudConnectTask extends AsyncTask<String, Void, Boolean> {

	/**
	 * A shared singleton that supplies the storage client for each provider.
	 */
	public final DataUtils cloudProvider;
	public final LegacyMainActivity host;
	/**
	 * Set only in doInBackground, and left null for paths with no known prefix.
	 */
	public CloudProvider cloudType;

	public CloudConnectTask(LegacyMainActivity host) {
		this.cloudProvider = DataUtils.Holder.INSTANCE;
		this.host = host;
	}

	@Override
	public Boolean doInBackground(String... paths) {
		// Only the first argument is used, and at least one must be passed.
		String path = paths[0];

		if (path.startsWith("dropbox:/")) {
			cloudType = CloudProvider.DROPBOX;
			CloudStorage cm = cloudProvider.getCloudClient(cloudType);
			try {
				cm.login();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (path.startsWith("onedrive:/")) {
			cloudType = CloudProvider.ONEDRIVE;
			CloudStorage cm = cloudProvider.getCloudClient(cloudType);
			try {
				cm.login();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (path.startsWith("box:/")) {
			cloudType = CloudProvider.BOX;
			CloudStorage cm = cloudProvider.getCloudClient(cloudType);
			try {
				cm.login();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (path.startsWith("gdrive:/")) {
			cloudType = CloudProvider.GDRIVE;
			CloudStorage cm = cloudProvider.getCloudClient(cloudType);
			try {
				cm.login();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A path with no cloud prefix, such as "/sdcard", counts as success without any login.
			return true;
		}

		// Reached only when login threw.
		return false;
	}

	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		// false comes only after a failed login, so cloudType has been set by then.
		if (!result) {
			Toast.makeText(host, host.getResources().getString(R.string.cloud_connect_failed), Toast.LENGTH_LONG).show();

			// The failed connection is removed first and then added again for the same provider.
			host.deleteCloudConnection(cloudType);
			host.addCloudConnection(cloudType);
		}
	}
}
