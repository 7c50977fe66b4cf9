/*
 * View contract for adding, removing, showing and clearing selected WifiScanRecord items; the show
 * methods take raw ArrayLists.
 */
package app.mvp;

import android.content.Context;

import java.util.ArrayList;

import app.model.WifiScanRecord;
import app.mvp.MvpView;

public interface SelectionView extends MvpView {
	void addToSelection(WifiScanRecord scanResult);

	void removeFromSelection(WifiScanRecord scanResult);

	void showAllSelected(ArrayList selection);

	void showSelection(ArrayList selection);

	void clearSelection();

	Context getContext();
}
