/*
 * View contract that opens a page from a DownloadTaskCursor, a Bundle of arguments and a resource
 * id. It also handles back requests and folder dismissal, shows a folder name and supplies a
 * Context.
 */
package app.view;

import android.content.Context;
import android.os.Bundle;

import app.download.DownloadTaskCursor;

import app.mvp.MvpView;

public interface FolderView extends MvpView {

    void openPage(
            final DownloadTaskCursor fragment,
            final Bundle args,
            final int resId
    );

    void onBackRequested();

    void dismissFolder();

    Context getContext();

    void showFolderName(final String name);
}
