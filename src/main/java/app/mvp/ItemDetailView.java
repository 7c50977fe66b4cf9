/*
 * Presenter contract for showing, updating, removing and closing details of a WifiScanRecord.
 */
package app.mvp;

import app.model.WifiScanRecord;

import app.mvp2.Presenter;

public interface ItemDetailView extends Presenter {
	void onEntryChanged(WifiScanRecord scanResult);

	void onEntryRemoved(WifiScanRecord scanResult);

	void closeDetails();

	void showDetails();
}
