package app.cloud;

import app.cloudapi.AuthRequiredException;

import com.cloudrail.si.interfaces.CloudStorage;
import com.cloudrail.si.types.CloudMetaData;

import com.jalnolin.filesystem.OnFileFound;

import app.vault.transfer.CloudProvider;

import com.jalnolin.filesystem.HybridFileParcelable;

public final class CloudPaths {
	/**
	 * Any failure, including one thrown by the listener, becomes AuthRequiredException; children
	 * reported before it stay delivered.
	 */
	public static void listChildren(String parentPath, CloudStorage cloudClient, CloudProvider cloudProvider, final OnFileFound listener) throws AuthRequiredException {
		String folderPath = stripCloudPrefix(cloudProvider, parentPath);
		try {
			for (CloudMetaData child : cloudClient.getChildren(folderPath)) {
				String s = parentPath + "/" + child.getName();
				HybridFileParcelable f = new HybridFileParcelable(s, "", 0L, child.getFolder(), child.getSize());
				f.metaData = child;
				f.provider = cloudProvider;
				listener.onFileFound(f);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			throw new AuthRequiredException();
		}
	}

	public static String stripCloudPrefix(CloudProvider cloudProvider, String path) {
		switch (cloudProvider) {
			case DROPBOX:
				if (path.equals("dropbox://")) {
					return path.replace("dropbox:/", "");
				}
				return path.replace("dropbox://", "");

			case ONEDRIVE:
				if (path.equals("onedrive://")) {
					return path.replace("onedrive:/", "");
				}
				return path.replace("onedrive://", "");

			case BOX:
				if (path.equals("box://")) {
					return path.replace("box:/", "");
				}
				return path.replace("box://", "");

			case GDRIVE:
				if (path.equals("gdrive://")) {
					return path.replace("gdrive:/", "");
				}
				return path.replace("gdrive://", "");

			// Any provider not listed above gets its path back unchanged.
			default:
				return path;
		}
	}
}
