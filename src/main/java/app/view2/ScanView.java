/*
 * Presenter-based contract that displays scanned files and a count, and also declares loadFiles
 * and openFile, both of which take a Context from the caller.
 */
package app.view2;

import android.content.Context;

import java.util.ArrayList;

import app.mvp2.Presenter;

public interface ScanView extends Presenter {
    void showScanned(ArrayList files);

    void showScanCount(int count);

    ArrayList loadFiles(Context context, long id);

    void openFile(Context context, String path);
}
