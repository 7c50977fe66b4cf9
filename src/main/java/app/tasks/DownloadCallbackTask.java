/*
 * Runs one deferred callback chosen by type: type 0 shows an error on a media picker listener, and
 * any other type handles one finished download item for the download task manager. The item is
 * matched to its task through the id in its referer. A task without an audio URL has its file
 * moved to the final path. A task with one completes twice: first its video file is stored and the
 * task restarted, then its audio file is stored and both are muxed into the MP4 destination.
 * Results go to the manager's listener, and paths are written to the download_task table and its
 * cached rows.
 */
package app.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.text.TextUtils;

import com.downloader.db.model.DownloadTaskData;

import app.lifecycle2.ErrorReporter;
import app.download.DownloadTaskDao;
import app.download4.DownloaderCallbackImpl;
import video.download.VideoDownloadManager;
import app.download2.DownloadTaskManager;
import app.model.DownloadTask;
import app.logging.LogUtils;
import app.media.DownloadMediaUtils;
import dialogs.MediaPickerListener;
import app.file2.FileUtils;
import task.VideoTaskItem;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public final class DownloadCallbackTask implements Runnable {
    /**
     * 0 selects the picker error; any other value selects download completion.
     */
    private final int type;
    /**
     * The receiver: a MediaPickerListener for type 0, otherwise a DownloadListener2, so it must
     * match type or the cast in run throws.
     */
    final Object target;
    /**
     * The payload: the URL string for type 0, otherwise the finished VideoTaskItem.
     */
    final Object arg;

    public DownloadCallbackTask(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                MediaPickerListener mediaPickerListener = (MediaPickerListener) target;
                String url = (String) arg;
                mediaPickerListener.showError(url);
                break;
            default:
                DownloadTaskManager.DownloadListener2 downloadListener2 = (DownloadTaskManager.DownloadListener2) target;
                VideoTaskItem videoTaskItem = (VideoTaskItem) arg;
                DownloadTaskManager downloadTaskManager = downloadListener2.taskManager;
                // With no listener on the manager, the completion is dropped entirely, including
                // every database write below.
                if (downloadTaskManager.listener != null) {
                    // An empty referer cannot be tied to a task, so nothing happens.
                    if (!TextUtils.isEmpty(videoTaskItem.referer)) {
                        // The referer carries the task id as decimal text, so "17" selects task
                        // 17; non-numeric text throws NumberFormatException.
                        long downloadInputId = Long.parseLong(videoTaskItem.referer);
                        DownloadTask downloadInput = downloadTaskManager.tasks.get(downloadInputId);
                        // A missing task is only logged, and the downloaded file stays where it
                        // is.
                        if (downloadInput == null) {
                            DownloadTaskManager.LOG.error("Failed to get DownloadInput by id: " + downloadInputId, null);
                        } else if (!TextUtils.isEmpty(downloadInput.audioUrl)) {
                            // videoDownloaded splits the two phases. False means this completion
                            // is the video file; true means it is the audio file of the same task.
                            if (!downloadInput.videoDownloaded) {
                                LogUtils.appendAndLog(new StringBuilder("videoPath: "), videoTaskItem.localFile, DownloadTaskManager.LOG);
                                downloadInput.videoPath = videoTaskItem.localFile;
                                // The task leaves the tracking map before it is started again
                                // below.
                                downloadTaskManager.tasks.remove(downloadInputId);

                                // Store the video path of the task
                                DownloadTaskDao videoPathDao = ((DownloaderCallbackImpl) downloadTaskManager.listener).database;
                                ContentValues videoPathValues = new ContentValues();
                                videoPathValues.put("video_path", downloadInput.videoPath);
                                SQLiteDatabase videoPathDb = videoPathDao.dbHelper.getWritableDatabase();
                                // The cached DownloadTaskData changes only if the row update
                                // touched at least one row, and only while holding the cache's
                                // lock. The same pattern repeats for is_audio and audio_path
                                // below.
                                if (videoPathDb.update("download_task", videoPathValues, "_id=?",
                                        new String[]{String.valueOf(downloadInput.id)}) > 0) {
                                    synchronized (videoPathDao.cache) {
                                        DownloadTaskData data = videoPathDao.cache.get(downloadInput.id);
                                        if (data != null) {
                                            data.videoPath = downloadInput.videoPath;
                                        }
                                    }
                                }

                                // length() gives 0 for a missing file, so a missing video reports
                                // size 0.
                                long totalSize = new File(downloadInput.videoPath).length();
                                // Report the total size as 10/9 of the video file size
                                totalSize = totalSize * 10 / 9;
                                // A 900,000-byte video is reported as 1,000,000 bytes (900000 * 10
                                // / 9). Multiplying first keeps integer division from truncating
                                // early.
                                downloadTaskManager.listener.onTotalSizeAvailable(downloadInput.id, totalSize);
                                // Set before startTask, so the next completion of this task takes
                                // the audio branch.
                                downloadInput.videoDownloaded = true;

                                // Flag the task as audio in the database
                                DownloadTaskDao isAudioDao = ((DownloaderCallbackImpl) downloadTaskManager.listener).database;
                                ContentValues isAudioValues = new ContentValues();
                                isAudioValues.put("is_audio", Boolean.TRUE);
                                SQLiteDatabase isAudioDb = isAudioDao.dbHelper.getWritableDatabase();
                                if (isAudioDb.update("download_task", isAudioValues, "_id=?",
                                        new String[]{String.valueOf(downloadInput.id)}) > 0) {
                                    synchronized (isAudioDao.cache) {
                                        DownloadTaskData data = isAudioDao.cache.get(downloadInput.id);
                                        if (data != null) {
                                            data.isAudio = true;
                                        }
                                    }
                                }

                                // The same task is started again; because videoDownloaded is already
                                // true, its next completion is handled as the audio file and
                                // merged.
                                downloadTaskManager.startTask(downloadInput);
                            } else {
                                DownloadTaskManager.normalizeFilePath(downloadTaskManager, downloadInput);
                                File filePathFile = new File(downloadInput.filePath);

                                LogUtils.appendAndLog(new StringBuilder("audioPath: "), videoTaskItem.localFile, DownloadTaskManager.LOG);
                                // In this phase the local file is the audio; videoPath still holds
                                // the file stored in the first phase.
                                downloadInput.audioPath = videoTaskItem.localFile;

                                // Store the audio path of the task
                                DownloadTaskDao audioPathDao = ((DownloaderCallbackImpl) downloadTaskManager.listener).database;
                                ContentValues audioPathValues = new ContentValues();
                                audioPathValues.put("audio_path", downloadInput.audioPath);
                                SQLiteDatabase audioPathDb = audioPathDao.dbHelper.getWritableDatabase();
                                if (audioPathDb.update("download_task", audioPathValues, "_id=?",
                                        new String[]{String.valueOf(downloadInput.id)}) > 0) {
                                    synchronized (audioPathDao.cache) {
                                        DownloadTaskData data = audioPathDao.cache.get(downloadInput.id);
                                        if (data != null) {
                                            data.audioPath = downloadInput.audioPath;
                                        }
                                    }
                                }

                                // If mkdirs fails, the parent check before muxing fails and the
                                // combine counts as failed.
                                if (filePathFile.getParentFile() != null && !filePathFile.getParentFile().exists()) {
                                    filePathFile.getParentFile().mkdirs();
                                }

                                // Tells the listener post-processing has begun, before any muxing
                                // work.
                                downloadTaskManager.listener.onPostProcessing(0, downloadInput.id);
                                File videoPathFile = new File(downloadInput.videoPath);
                                File audioPathFile = new File(downloadInput.audioPath);

                                // Both input sizes are read once here and handed to
                                // ProgressTimerTask along with the output file.
                                long videoLength = videoPathFile.length();
                                long audioLength = audioPathFile.length();
                                Timer timer = new Timer();
                                DownloadTaskManager.DownloadListener2.ProgressTimerTask progressTimerTask =
                                        new DownloadTaskManager.DownloadListener2.ProgressTimerTask(downloadListener2, filePathFile,
                                                videoLength, audioLength, downloadInput);
                                // The timer fires every 200 ms on its own thread, starting at
                                // once, until cancelled.
                                timer.schedule(progressTimerTask, 0, 200);

                                // Combine the audio track and the video track into the destination file
                                boolean success;
                                // Without an existing parent directory, muxing is skipped and
                                // treated as failure.
                                if (filePathFile.getParentFile() != null && filePathFile.getParentFile().exists()) {
                                    String audioPath = downloadInput.audioPath;
                                    String videoPath = downloadInput.videoPath;
                                    MediaExtractor audioExtractor = new MediaExtractor();
                                    MediaExtractor videoExtractor = new MediaExtractor();
                                    MediaMuxer muxer = null;
                                    try {
                                        muxer = new MediaMuxer(filePathFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                                        audioExtractor.setDataSource(audioPath);
                                        videoExtractor.setDataSource(videoPath);
                                        // A result of -1 for either file aborts the combine
                                        // through the IllegalArgumentException caught below.
                                        int audioTrackIndex = DownloadMediaUtils.findTrackIndex(audioExtractor, "audio/");
                                        int videoTrackIndex = DownloadMediaUtils.findTrackIndex(videoExtractor, "video/");
                                        if (audioTrackIndex == -1 || videoTrackIndex == -1) {
                                            throw new IllegalArgumentException("file not found!");
                                        }
                                        MediaFormat audioFormat = audioExtractor.getTrackFormat(audioTrackIndex);
                                        MediaFormat videoFormat = videoExtractor.getTrackFormat(videoTrackIndex);
                                        // Tracks must be added before start(). Muxer indices
                                        // differ from extractor indices, which is why the copies
                                        // receive both.
                                        int muxerAudioTrackIndex = muxer.addTrack(audioFormat);
                                        int muxerVideoTrackIndex = muxer.addTrack(videoFormat);
                                        // The video's duration in microseconds is passed to both
                                        // copies, the audio track included.
                                        long durationUs = videoFormat.getLong("durationUs");
                                        muxer.start();
                                        DownloadMediaUtils.copyTrackSamples(audioExtractor, muxer, audioTrackIndex, muxerAudioTrackIndex, durationUs);
                                        DownloadMediaUtils.copyTrackSamples(videoExtractor, muxer, videoTrackIndex, muxerVideoTrackIndex, durationUs);
                                        // Reached only after both tracks were copied without a
                                        // caught exception.
                                        success = true;
                                    } catch (IllegalStateException | IOException | IllegalArgumentException e) {
                                        // The failure is reported and logged, and the result
                                        // becomes false rather than propagating.
                                        ErrorReporter.getInstance().report(e);
                                        DownloadMediaUtils.logger.error(null, e);
                                        success = false;
                                    } finally {
                                        // Progress updates stop, and the muxer and both extractors
                                        // are released, whether or not the combine succeeded. A
                                        // failing muxer release is only logged, so it cannot
                                        // replace the earlier result.
                                        timer.cancel();
                                        if (muxer != null) {
                                            try {
                                                muxer.release();
                                            } catch (IllegalStateException e) {
                                                DownloadMediaUtils.logger.error(null, e);
                                            }
                                        }
                                        audioExtractor.release();
                                        videoExtractor.release();
                                    }
                                } else {
                                    success = false;
                                }

                                // Cancels again for the branch where muxing was skipped;
                                // cancelling an already cancelled Timer has no further effect.
                                timer.cancel();
                                // deleteDirIfEmpty runs on the input folders whether or not the
                                // combine succeeded.
                                if (videoPathFile.getParentFile() != null) {
                                    FileUtils.deleteDirIfEmpty(videoPathFile.getParentFile());
                                }
                                if (audioPathFile.getParentFile() != null) {
                                    FileUtils.deleteDirIfEmpty(audioPathFile.getParentFile());
                                }
                                // On failure the task stays in the tasks map, and the listener
                                // gets error code 10.
                                if (!success) {
                                    DownloadTaskManager.LOG.warn("Combine failed.");
                                    downloadTaskManager.listener.onError(10, downloadInput.id);
                                } else {
                                    // On success the reported size is the muxed output's length,
                                    // sent before completion.
                                    downloadTaskManager.tasks.remove(downloadInputId);
                                    long downloadedSize = filePathFile.length();
                                    downloadTaskManager.listener.onTotalSizeAvailable(downloadInput.id, downloadedSize);
                                    downloadTaskManager.listener.onComplete(downloadInput.id);
                                }
                            }
                        } else {
                            // Single-file case: a task without an audio URL has its downloaded
                            // file moved to filePath.
                            DownloadTaskManager.normalizeFilePath(downloadTaskManager, downloadInput);
                            // Despite its name, this is the downloaded source file, not the
                            // destination.
                            File filePathFile = new File(videoTaskItem.localFile);
                            // A vanished download is reset in the video download manager and the
                            // task restarted, instead of reporting an error.
                            if (!filePathFile.exists()) {
                                DownloadTaskManager.LOG.warn("Video file not exist. Download again. " +
                                        "Path: " + filePathFile.getAbsolutePath());
                                VideoDownloadManager.getInstance().resetTask(downloadInput.url, true);
                                downloadTaskManager.startTask(downloadInput);
                                return;
                            }
                            boolean moveFileSuccess = DownloadTaskManager.moveFile(downloadTaskManager, videoTaskItem.localFile,
                                    downloadInput.filePath);
                            // If the move fails, the destination name is swapped for its safe
                            // version and the move tried once more. An already safe name gets no
                            // second try.
                            if (!moveFileSuccess) {
                                File destFile = new File(downloadInput.filePath);
                                String nameWithoutNormalize = destFile.getName();
                                String normalizedName = FileUtils.getSafeFileName(nameWithoutNormalize);
                                DownloadTaskManager.LOG.warn("normalizeDestFileName, old name: "
                                        + nameWithoutNormalize + ", new name: " + normalizedName);
                                if (!normalizedName.equals(nameWithoutNormalize)) {
                                    // Give the destination a new name first
                                    File newDestFile = new File(destFile.getParentFile(), normalizedName);
                                    downloadInput.filePath = newDestFile.getAbsolutePath();
                                    // The listener learns the new path before the retry, so it is
                                    // told even if the retry fails.
                                    downloadTaskManager.listener.onFilePathAvailable(downloadInput.id, downloadInput.filePath);
                                    moveFileSuccess = DownloadTaskManager.moveFile(downloadTaskManager, videoTaskItem.localFile,
                                            downloadInput.filePath);
                                }
                                // A move that still fails sends error code 7 and leaves the task
                                // in the map.
                                if (!moveFileSuccess) {
                                    DownloadTaskManager.LOG.warn("Move failed.");
                                    downloadTaskManager.listener.onError(7, downloadInput.id);
                                    return;
                                }
                            }
                            if (filePathFile.getParentFile() != null) {
                                FileUtils.deleteDirIfEmpty(filePathFile.getParentFile());
                            }
                            downloadTaskManager.tasks.remove(downloadInputId);
                            // The size is read from the destination, since the source has been
                            // moved there.
                            long downloadedSize = new File(downloadInput.filePath).length();
                            // Path, size and completion are reported in that order.
                            downloadTaskManager.listener.onFilePathAvailable(downloadInput.id, downloadInput.filePath);
                            downloadTaskManager.listener.onTotalSizeAvailable(downloadInput.id, downloadedSize);
                            LogUtils.appendAndLog(new StringBuilder("videoPath: "), videoTaskItem.localFile, DownloadTaskManager.LOG);

                            downloadTaskManager.listener.onComplete(downloadInput.id);
                        }
                    }
                }
                break;
        }
    }
}
