/*
 * Static helpers for downloaded media that share no state. They show the delete-confirmation
 * dialog and wire its result listener, and they rename a finished task's file along with its
 * stored records. They also copy one track's samples from an extractor into a muxer up to a
 * cut-off time, locate a track by MIME prefix, and share several URIs through the system chooser.
 * findTrackIndex returns the kind of index copyTrackSamples takes as inTrackIndex, and the rename
 * reports its outcome only through the callback.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;

import com.downloader.db.model.DownloadTaskData;

import app.download.ui.DeleteConfirmDialog;
import app.download.tasks.DownloadManager2;
import app.lifecycle2.Logger2;
import app.file2.FileUtils;
import text.StringBuilderUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class DownloadMediaUtils {
    public static final Logger2 logger = Logger2.forClass(DownloadMediaUtils.class);

    /**
     * 显示删除确认弹框
     */
    public static void showDeleteDownloadingDialog(final FragmentActivity fragmentActivity,
                                                   FragmentResultListener fragmentResultListener) {
        // A null activity shows nothing and registers no listener.
        if (fragmentActivity == null) {
            return;
        }
        final DeleteConfirmDialog fragment = DeleteConfirmDialog.newInstance(fragmentActivity);

        // commit() schedules the add asynchronously and throws if the activity's state has already
        // been saved, so call this only while the activity is active.
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(fragment, "DeleteDownloadingTaskDialogFragment");
        transaction.commit();
        // The listener is bound to the activity's lifecycle and receives only results posted under
        // this request key; registering again with the same key replaces the earlier listener.
        fragmentActivity.getSupportFragmentManager()
                .setFragmentResultListener("request_key_delete_download_task", fragmentActivity, fragmentResultListener);
    }

    /**
     * 给任务的文件名加上前缀，并在原目录下重命名该文件
     */
    public static void renameDownloadedTask(Context context, long taskId, String prefixName, RenameCallback renameCallback) {
        // A null context returns without calling the callback, so neither success nor failure is
        // reported.
        if (context == null) {
            return;
        }
        DownloadManager2 manager = DownloadManager2.getInstance(context);
        DownloadTaskData task = manager.taskDao.get(taskId);
        // Without a stored path there is no file to rename.
        if (task.localPath == null) {
            renameCallback.onFailure();
            return;
        }
        File oldFile = new File(task.localPath);
        // The new name is the builder seeded from prefixName followed by the current file name,
        // falling back to the task's stored name when no file name can be taken from the path.
        StringBuilder builder = StringBuilderUtils.newBuilder(prefixName, "");
        String taskFileName;
        if (task.localPath == null || (taskFileName = FileUtils.getFileName(task.localPath)) == null) {
            taskFileName = task.name;
        }
        String fileName = builder.append(taskFileName).toString();
        // The renamed file stays in the old file's parent directory; only the last path segment
        // changes.
        File newFile = new File(new StringBuilder().append(oldFile.getParentFile()).append(File.separator).append(fileName).toString());
        // An existing target is never overwritten; it, or a failed renameTo, reports failure and
        // leaves the task records untouched.
        if (newFile.getAbsoluteFile().exists() || !oldFile.renameTo(newFile)) {
            renameCallback.onFailure();
            return;
        }
        // Records change only after the file has moved: first the task name, then the stored path,
        // so the database points at the new absolute path.
        manager.renameTask(taskId, fileName);
        String path = newFile.getAbsolutePath();
        manager.taskDao.updateLocalPath(taskId, path);
        renameCallback.onSuccess();
    }

    /**
     * Both methods default to no-ops, so an implementer overrides only the outcome it cares about.
     */
    public interface RenameCallback {
        default void onSuccess() {
        }

        default void onFailure() {
        }
    }

    /**
     * Writes the selected track's samples to the muxer in extractor order until the stream ends or
     * a sample's time passes endTimeUs, and a sample exactly at endTimeUs is still written. The
     * muxer must already have outTrackIndex added and be started.
     */
    @SuppressLint("WrongConstant")
    public static void copyTrackSamples(MediaExtractor extractor, MediaMuxer muxer, int inTrackIndex, int outTrackIndex, long endTimeUs) {
        // One 1048576-byte (1 MiB) buffer is reused for every sample; each read starts at offset 0
        // and overwrites the previous one.
        int BUFFER_SIZE = 1048576;
        ByteBuffer inputBuffer = ByteBuffer.allocate(BUFFER_SIZE);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        extractor.selectTrack(inTrackIndex);
        int sampleSize;
        // The sample is read before its time is checked, so the first sample past endTimeUs is
        // read but never written.
        while ((sampleSize = extractor.readSampleData(inputBuffer, 0)) >= 0 && extractor.getSampleTime() <= endTimeUs) {
            long presentationTimeUs = extractor.getSampleTime();

            // Samples with a negative timestamp are skipped, yet advance() still runs so the loop
            // does not stall on them.
            if (presentationTimeUs >= 0) {
                bufferInfo.size = sampleSize;
                bufferInfo.flags = extractor.getSampleFlags();
                bufferInfo.presentationTimeUs = presentationTimeUs;
                muxer.writeSampleData(outTrackIndex, inputBuffer, bufferInfo);
            }
            extractor.advance();
        }

        // Deselecting the track after copying lets the same extractor be reused for another track.
        extractor.unselectTrack(inTrackIndex);
    }

    /**
     * Returns the first track whose MIME type starts with the prefix, e.g. "video/" matches
     * "video/avc", and -1 when none matches or there are no tracks.
     */
    public static int findTrackIndex(MediaExtractor extractor, String mimeTypePrefix) {
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimeTypePrefix)) {
                return i;
            }
        }
        return -1;
    }

    public static void shareFiles(Context context, ArrayList<Uri> arrayList) {
        // Nothing is launched for a null context or an empty list.
        if (context == null || arrayList.size() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The wildcard type lets the chooser offer any app that accepts multiple streams, whatever
        // mix of files the URIs point to.
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
        context.startActivity(Intent.createChooser(intent, "Share to"));
    }
}
