/*
 * Delivers a failed video transform to the merge callback as an Exception that carries the result
 * code; for example, result 0 reads "mergeVideo failed, result=0".
 */
package video.download;

import merge.VideoMergeHelper;

import transform.VideoTransformCallback;

public final class MergeFailedTask implements Runnable {

    public final VideoTransformCallback callback;
    public final int resultCode;

    public MergeFailedTask(VideoMergeHelper.MergeCallbackHolder callback, int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    /**
     * The cast throws ClassCastException unless callback is a MergeCallbackHolder.
     */
    @Override
    public final void run() {
        ((VideoMergeHelper.MergeCallbackHolder) callback).onTransformFailed(new Exception("mergeVideo failed, result=" + resultCode));
    }
}
