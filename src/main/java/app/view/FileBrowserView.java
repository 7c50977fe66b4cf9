package app.view;

import android.content.Context;

import app.mvp.MvpView;

/**
 * View contract of the file browser screen (FileBrowserActivity).
 */
public interface FileBrowserView extends MvpView {
    Context getContext();

    void setBusy(boolean isBusy);

    void setStatus(int status);
}
