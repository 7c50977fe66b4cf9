/*
 * Presenter-based storage contract. Unlike the display methods, findFilesSince returns a raw
 * ArrayList, given a Context and a long timestamp.
 */
package views.contract;

import android.content.Context;

import java.util.ArrayList;

import app.mvp2.Presenter;

public interface StorageView extends Presenter {
    void showStorageCount(int count);
    ArrayList findFilesSince(Context context, long timestamp);
    void showStorageFolder(Context context, String folder);
    void showStorageItems(ArrayList items);
}
