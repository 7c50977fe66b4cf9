/*
 * Completes a successful merge. It fills the holder's response as a local video/mp4 file at
 * outputPath with state 3, then tells the listener. Afterwards it deletes every file in the
 * output's folder whose path does not end in merged.mp4.
 */
package video.download;

import merge.VideoMergeHelper;

import task.VideoTaskItem;

import transform.VideoTransformCallback;

import android.util.Log;

import java.io.File;

public final class MergeFinishedTask implements Runnable {

    public final VideoTransformCallback callback;

    public MergeFinishedTask(VideoMergeHelper.MergeCallbackHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        VideoMergeHelper.MergeCallbackHolder holder = (VideoMergeHelper.MergeCallbackHolder) callback;
        String outputPath = holder.outputPath;
        Log.i("VideoDownloadManager", "VideoMerge " + "onTransformFinished" + " outputPath=" + outputPath);

        String fileName = "merged.mp4";
        VideoTaskItem response = holder.response;
        // filePath gets the fixed name, while localFile holds the full output path.
        response.filePath = fileName;
        response.localFile = outputPath;
        response.mimeType = "video/mp4";
        response.state = 3;
        // The listener is told before the folder is cleaned.
        holder.listener.onMergeFinished(response);

        // Delete every other file left in the output folder
        File outputFile = new File(outputPath);
        File[] files = outputFile.getParentFile().listFiles();
        // listFiles gives null when the folder cannot be listed, and then nothing is deleted.
        if (files != null) {
            for (File file : files) {
                if (file.getAbsolutePath().endsWith("merged.mp4")) {
                    continue;
                }
                file.delete();
            }
        }
    }
}
