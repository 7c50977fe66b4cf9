package com.sollevik.feature.browser.ui.presenter;

import app.lifecycle2.MainThreadHandler;
import app.media.DownloadMediaUtils;

import com.applovin.impl.kd_2;

import io.bidmachine.ads.networks.gam.s_2;

/**
 * RenameCallback for the video play presenter that keeps the new name. Each outcome posts a task
 * built around this callback to the main thread; only the success task also receives the name.
 */
public final class PlayCallback implements DownloadMediaUtils.RenameCallback {
    public final DownloadTaskVideoPlayPresenter presenter;
    public final String name;

    public PlayCallback(DownloadTaskVideoPlayPresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public final void onSuccess() {
        // The name is the one given at construction; it is not read back from the file.
        kd_2 successTask = new kd_2(4, this, name);
        MainThreadHandler.post(successTask);
    }

    @Override
    public final void onFailure() {
        s_2 failureTask = new s_2(this, 2);
        MainThreadHandler.post(failureTask);
    }
}
