/*
 * Compares in two modes: kind 0 delegates list comparison to a static compareSelections method,
 * and any other kind orders download tasks by downloaded bytes.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.download3.DownloadTask;

import java.util.Comparator;
import java.util.List;

import app.lifecycle2.Logger2;

public final class h_2 implements Comparator {

    public final int a;

    public h_2(int kind) {
        this.a = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.a) {
            case 0:
                return DefaultTrackSelector.c_2.compareSelections((List) first, (List) second);
            default:
                DownloadTask downloadTask = (DownloadTask) first;
                DownloadTask downloadTask2 = (DownloadTask) second;
                Logger2 logger = ImageAndVideoDownloadSelectPresenter.LOG;
                // Ascending order: a task with 100 bytes downloaded sorts before one with 500, and
                // Long.compare handles large counts without overflow.
                return Long.compare(downloadTask.downloadedBytes, downloadTask2.downloadedBytes);
        }
    }
}
