/*
 * Forwards one transform progress value to the merge listener along with the holder's response,
 * logging it first. The float is cut to an int, so 42.9 is reported as 42.
 */
package video.download;

import merge.VideoMergeHelper;

import transform.VideoTransformCallback;

import android.util.Log;

public final class TransformProgressTask implements Runnable {

    public final VideoTransformCallback callback;
    public final float progress;

    public TransformProgressTask(VideoTransformCallback callback, float progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException unless callback is a MergeCallbackHolder.
        VideoMergeHelper.MergeCallbackHolder holder = (VideoMergeHelper.MergeCallbackHolder) callback;
        Log.i("VideoDownloadManager", "VideoMerge " + "onTransformProgress" + " progress=" + progress);
        holder.listener.onMergeProgress(holder.response, (int) progress);
    }
}
