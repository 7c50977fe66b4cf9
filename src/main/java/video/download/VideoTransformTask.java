/*
 * Transforms inputPath into outputPath with VideoProcessor on whatever thread calls run(). It
 * posts each progress value and the final outcome through TaskExecutor as TransformProgressTask,
 * MergeFinishedTask or MergeFailedTask. A result of 1 counts as success, and any other value goes
 * to MergeFailedTask with that code. The manager is only null-checked, never otherwise used.
 */
package video.download;

import executor.TaskExecutor;

import merge.VideoMergeHelper;

import transform.VideoTransformCallback;
import transform.VideoTransformProgressListener;

import com.jeffmony.m3u8library.VideoProcessor;

public final class VideoTransformTask implements Runnable {

    public final String inputPath;
    public final String outputPath;
    public final VideoDownloadManager manager;
    public final VideoTransformCallback callback;

    public VideoTransformTask(
            VideoDownloadManager manager,
            VideoMergeHelper.MergeCallbackHolder callback,
            String inputPath,
            String outputPath
    ) {

        this.manager = manager;
        this.callback = callback;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Override
    public final void run() {

        VideoProcessor processor = new VideoProcessor();

        // Set before transformVideo is called, so progress from the whole run is forwarded.
        processor.setOnVideoTransformProgressListener(
                new VideoTransformProgressListener() {

                    @Override
                    public void onTransformProgress(int progress) {
                        // Throws NullPointerException if manager is null; nothing else reads it.
                        manager.getClass();
                        TaskExecutor.post(new TransformProgressTask(callback, progress));
                    }
                }
        );

        int result = processor.transformVideo(inputPath, outputPath);

        // Only 1 is success; for example, a result of 0 or -1 is reported as a failure with that
        // number.
        if (result == 1) {
            manager.getClass();
            TaskExecutor.post(new MergeFinishedTask((VideoMergeHelper.MergeCallbackHolder) callback));
        } else {
            manager.getClass();
            TaskExecutor.post(new MergeFailedTask((VideoMergeHelper.MergeCallbackHolder) callback, result));
        }
    }
}
