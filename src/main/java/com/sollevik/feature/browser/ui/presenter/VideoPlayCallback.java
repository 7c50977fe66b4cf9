/*
 * Forwards DownloadFileHelper events as posted tasks. Start and finish each wrap this callback in
 * a new runnable and pass it to MainThreadRunner.post, and only the start task also gets the
 * stored path.
 */
package com.sollevik.feature.browser.ui.presenter;

import dispatch.CallbackRunnable;
import app.dispatch4.TaskDispatcher;

import filehelper.DownloadFileHelper;

import app.log2.MainThreadRunner;

public final class VideoPlayCallback implements DownloadFileHelper.Listener {
    public final DownloadTaskVideoPlayPresenter presenter;
    public final String path;

    public VideoPlayCallback(DownloadTaskVideoPlayPresenter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    @Override
    public final void onStart() {
        MainThreadRunner.post(new TaskDispatcher(19, this, path));
    }

    @Override
    public final void onFinish() {
        // Unlike onStart, no path is passed here; the runnable gets only this callback and a fixed
        // code.
        MainThreadRunner.post(new CallbackRunnable(this, 10));
    }

}
