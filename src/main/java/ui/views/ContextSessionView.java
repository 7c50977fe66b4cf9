/*
 * MVP view contract that supplies an Android Context and displays a ScanJunkTask session.
 */
package ui.views;

import android.content.Context;
import app.mvp.MvpView;
import app.scan.ScanJunkTask;

public interface ContextSessionView extends MvpView {

    Context getContext();
    void showSession(final ScanJunkTask scanSession);
}
