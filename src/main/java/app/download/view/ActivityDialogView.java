/*
 * View contract under MvpView that a presenter uses to show or dismiss a dialog, given a Context,
 * a DownloadTaskCursor, titles or an empty state.
 */
package app.download.view;

import android.content.Context;
import android.os.Bundle;

import app.download.DownloadTaskCursor;
import app.mvp.MvpView;

public interface ActivityDialogView extends MvpView {

    Context getContext();

    void dismissDialog();

    void showFragment(DownloadTaskCursor cursor,  Bundle extras, int maxTaskId, boolean firstTaskId);

    void showDialogEmpty();

    void showDialogTitle(String title);
}
