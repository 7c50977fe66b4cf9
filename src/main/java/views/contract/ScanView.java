/*
 * MvpView contract for a scan screen: start and done states, one SecurityQuestion item per call,
 * and a Context.
 */
package views.contract;

import android.content.Context;

import app.security.model.SecurityQuestion;
import app.mvp.MvpView;

public interface ScanView extends MvpView {
    void showScanStart();
    void showScanDone();
    void showScanItem(SecurityQuestion item);
    Context getContext();
}
