/*
 * MvpView that shows a folder as a VideoPlayInfo, shows its name or an empty state, and supplies a
 * Context.
 */
package app.view2;

import android.content.Context;

import app.model.VideoPlayInfo;
import app.mvp.MvpView;

public interface FolderPickerView extends MvpView {
    void showFolder(VideoPlayInfo item);
    Context getContext();
    void showFolderName(String name);
    void showFolderEmpty();
}
