/*
 * Compares in three modes chosen by kind: 0 delegates Integer comparison to DefaultTrackSelector,
 * 1 orders task holders by their task's watermark status with a fallback for unknown statuses, and
 * any other kind orders scored entries by descending score.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.download3.DownloadTask;

import app.download3.TaskHolder;

import java.util.Comparator;

import app.lifecycle2.Logger2;

import ranking.ScoredEntry;

import watermark.WatermarkType;

public final class k_2 implements Comparator {

    public final int a;

    public k_2(int kind) {
        this.a = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.a) {
            case 0:
                return DefaultTrackSelector.c((Integer) first, (Integer) second);
            case 1:
                TaskHolder taskHolder = (TaskHolder) first;
                TaskHolder taskHolder2 = (TaskHolder) second;
                Logger2 logger = ImageAndVideoDownloadSelectPresenter.LOG;
                DownloadTask downloadTask = taskHolder.task;
                WatermarkType watermarkType = downloadTask.status;
                WatermarkType watermarkType2 = WatermarkType.Unknown;
                // The progress and size fallback applies only when both statuses are null or
                // Unknown; if just one is, control falls through to the ordinal comparison.
                if (watermarkType == null || watermarkType == watermarkType2) {
                    DownloadTask downloadTask2 = taskHolder2.task;
                    WatermarkType watermarkType3 = downloadTask2.status;
                    if (watermarkType3 == null || watermarkType3 == watermarkType2) {
                        // Both types unknown: compare by progress when both are set, else by total size (descending)
                        int progress2 = downloadTask2.progress;
                        // A progress of 0 counts as unset, so progress values of 40 and 0 fall
                        // back to size; values of 40 and 70 give a positive result, placing 70
                        // first.
                        if (progress2 != 0) {
                            int progress = downloadTask.progress;
                            if (progress != 0) {
                                return Long.compare(progress2, progress);
                            }
                        }
                        return Long.compare(downloadTask2.totalSize, downloadTask.totalSize);
                    }
                }
                // Null maps to -1, and because the arguments are swapped, higher ordinals come
                // first and a null status sorts after every real one.
                int firstOrdinal = watermarkType == null ? -1 : watermarkType.ordinal();
                WatermarkType watermarkType4 = taskHolder2.task.status;
                return Integer.compare(watermarkType4 == null ? -1 : watermarkType4.ordinal(), firstOrdinal);
            default:
                // The swapped arguments give a descending order, so a score of 0.9 sorts before
                // 0.4.
                return Double.compare(((ScoredEntry) second).score, ((ScoredEntry) first).score);
        }
    }
}
