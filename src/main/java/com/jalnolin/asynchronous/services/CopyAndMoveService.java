/*
 * Runs file copy and move jobs as a foreground Android service. onStartCommand reads a map of
 * target directory to source files from ObjectCache, shows a notification, and starts a MoveTask
 * or CopyTask on a parallel executor. Each task counts files and bytes in the background, then
 * doCopy walks each target's sources, recursing through copyEntry and CopyAndMoveCallback for
 * directories, and collects the sources that failed. Progress goes through the shared
 * CopyTaskListener into the service's CopyProgress object, and runningTaskIds decides when the
 * service stops itself. A start request that arrives while runningTaskIds is not empty only shows
 * a toast.
 */
package com.jalnolin.asynchronous.services;

import aj.NotificationHelper;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import bc0.TargetPathException;

import app.ui.DispatchingCallback;

import com.jalnolin.activities.CopyAndMoveProgressDialogActivity;
import com.jalnolin.filesystem.HybridFileParcelable;

import app.download6.MessageBuilder;

import bidi.SessionsComponentRegistrar;

import app.listeners.CopyAndMoveCallback;

import app.collections.CollectionUtils2;

import app.util.BaseForegroundService;
import app.util.ObjectCache;
import app.util.TaskUtils;

import app.fileops.CopyListener;
import app.fileops.CopyProgress;
import app.fileops.FileCopyTask;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import events.RefreshDirectoryEvent;

import ads.mediation.LogBuilder;

import app.fileops.FileOperationException;

import app.lifecycle2.Logger2;

import text.StringBuilderUtils;

import files.FileEntry;
import app.file.SafFileUtils;

import app.explorer.utils.DataUtils;
import app.vault.transfer.DateFormats;
import app.vault.transfer.CloudProvider;
import nj.RootUtils;

import one.browser.video.downloader.web.navigation.R;

import app.task.AsyncTaskWrapper;

import helpers.ClipboardUtils;

/**
 * runStartAction shows the notification with move text, and createBinder hands out a ServiceBinder
 * that returns this instance.
 */
public class CopyAndMoveService extends BaseForegroundService {

    public static final Logger2 LOGGER = new Logger2("CopyAndMoveService");

    /**
     * Progress snapshot for the UI: replaced by a zeroed object in onPreRun, filled by
     * CopyTaskListener.updateProgress, and given status 2 (done) or 3 (failed) in onPostRun. It
     * stays null until a task starts or updateProgress first runs.
     */
    public CopyProgress progress;

    /**
     * Holds the ids of tasks that have passed onPreRun and not yet finished or been cancelled.
     * onStartCommand refuses new work while it is non-empty, and the service leaves the foreground
     * and stops when the last id is removed.
     */
    public final HashSet runningTaskIds = new HashSet();
    /**
     * Most recently started task; the stop_task action cancels it and then sets this back to null.
     */
    public BaseCopyTask currentTask;

    /**
     * One listener instance is passed to every task this service creates, so the cancelled flag
     * and the counters live on this object rather than on each task.
     */
    public final BaseCopyTask.CopyTaskListener listener = new BaseCopyTask.CopyTaskListener() {

        // Reached from the stop_task branch and from onPostRun when cancelled is set. Removing an
        // id that is already gone is harmless, because HashSet.remove just returns false.
        @Override
        public final void onTaskCancelled(String taskId) {
            CopyAndMoveService copyService = this.getCopyService();
            Toast.makeText(copyService, R.string.toast_operation_cancelled, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new RefreshDirectoryEvent());
            app.logging.LogHelper.log("onCancel taskId: ", taskId, LOGGER);
            HashSet tmpRunningTaskIds = copyService.runningTaskIds;
            tmpRunningTaskIds.remove(taskId);
            // Stops foreground and the service only when no other task id is left.
            if (CollectionUtils2.isEmpty(tmpRunningTaskIds)) {
                copyService.stopForeground(true);
                copyService.stopSelf();
            }
        }

        // Gives the static task classes a way back to the enclosing service instance.
        @Override
        CopyAndMoveService getCopyService() {
            return CopyAndMoveService.this;
        }
    };

    /**
     * Moves each source either with File.renameTo (renameOnly) or by copying with per-file source
     * deletion. onStartCommand fills its fields after construction and before execution.
     */
    public static final class MoveTask extends BaseCopyTask {

        public MoveTask(CopyAndMoveService copyService, boolean isRootExplorer, Map targetPathToFiles, CopyTaskListener listener) {
            super(copyService, isRootExplorer, targetPathToFiles, listener);
        }

        /**
         * Set to true in onStartCommand and cleared when any target or checked source lies on
         * external storage; it also decides showProgress.
         */
        public boolean renameOnly;
        @SuppressLint("StaticFieldLeak")
        public Context moveContext;
        public ArrayList failedFiles;
        /**
         * Same map as targetPathToFiles, assigned again by onStartCommand; doCopy reads this one.
         */
        public Map<String, List<HybridFileParcelable>> filesByTarget;
        public CloudProvider openMode;



        /**
         * Works in two passes: first it moves every source under each target, then, for copy-based
         * moves that were not cancelled, it deletes the top-level sources. The returned list
         * drives the success or failure toast in onPostRun.
         */
        @Override
        public final ArrayList doCopy() {
            boolean renameOnly = this.renameOnly;
            Context ctx = this.moveContext;
            ArrayList failedFiles = this.failedFiles;
            Map filesByTarget = this.filesByTarget;
            Set entries = filesByTarget.entrySet();
            Iterator iterator = entries.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Map.Entry<String, List<HybridFileParcelable>> entry = (Map.Entry)iterator.next();
                String targetPath = entry.getKey();
                List<HybridFileParcelable> files = entry.getValue();
                CopyTaskListener listener = this.listener;
                if (!CollectionUtils2.isEmpty(files)) {

                    for (HybridFileParcelable file : files) {
                        // A cancel breaks only this target's file loop; the outer loop still
                        // visits later targets, but their inner loops break on the first check.
                        if (listener.cancelled) {
                            break;
                        }
                        if (renameOnly) {
                            // Destination is targetPath plus a slash plus the file name, e.g.
                            // target /sdcard/Music and song.mp3 give /sdcard/Music/song.mp3.
                            String destPath = StringBuilderUtils.newBuilder(targetPath, "/").append(file.getName()).toString();
                            File destFile = new File(destPath);
                            File sourceFile = new File(file.path);
                            boolean isSuccessRenameFile = true;
                            // The root helper is tried only after a plain rename fails, and only
                            // in root mode; without root a failed rename is final.
                            if (!sourceFile.renameTo(destFile)) {
                                if (this.isRoot) {
                                    try {
                                        // Both a false result and a FileOperationException from
                                        // the root move count as a failed rename.
                                        if (!RootUtils.moveFile(sourceFile.getPath(), destPath)) {
                                            LOGGER.error("Failed to rename file in root way", (Throwable)null);
                                            isSuccessRenameFile = false;
                                        }
                                    } catch (FileOperationException e) {
                                        LOGGER.error("Failed to rename file in root way", e);
                                        isSuccessRenameFile = false;
                                    }
                                } else {
                                    isSuccessRenameFile = false;
                                }
                            }

                            Logger2 LOGGER = CopyAndMoveService.LOGGER;
                            StringBuilder builder = new StringBuilder();
                            SessionsComponentRegistrar.appendAndLogToLogger(builder.append("move task success:").append(isSuccessRenameFile).append(", ").append(sourceFile).append(", dest:"), destPath, LOGGER);
                            // On success the source and a new HybridFileParcelable for the
                            // destination are both passed to ClipboardUtils.updateIndex; on
                            // failure only the source goes into failedFiles.
                            if (isSuccessRenameFile) {
                                ClipboardUtils.updateIndex(ctx, file);
                                HybridFileParcelable dest = new HybridFileParcelable(destPath);
                                ClipboardUtils.updateIndex(ctx, dest);
                            } else {
                                failedFiles.add(file);
                                LOGGER.error("Failed to rename file, path: " + file.path, (Throwable)null);
                            }
                        } else {
                            // Copy path with removeSourceFile true, so copyEntry deletes each
                            // regular file as soon as it is copied; the failures of the whole
                            // subtree are appended.
                            ArrayList moveFiles = CopyAndMoveService.collectCopyFiles(this.moveContext, file, targetPath, this.isRoot, listener, this.openMode, true);
                            failedFiles.addAll(moveFiles);
                        }
                    }
                } else {
                    LOGGER.error("readyToCopyFiles is empty, targetPath: " + targetPath, (Throwable)null);
                }
            }

            // Computed once after all targets. When true, every top-level source is deleted;
            // otherwise each source is checked against the failures first.
            boolean allSucceeded = CollectionUtils2.isEmpty(failedFiles);
            // Rename moves skip this pass because renameTo already took the source away, and a
            // cancelled move leaves its sources in place.
            if (!renameOnly && !listener.cancelled) {
                for (Object o : entries) {
                    Map.Entry<String, List<HybridFileParcelable>> e = (Map.Entry)o;
                    List<HybridFileParcelable> sources = e.getValue();
                    if (CollectionUtils2.isEmpty(sources)) {
                        continue;
                    }

                    for (Iterator sourceIterator = sources.iterator(); sourceIterator.hasNext(); ) {
                        HybridFileParcelable source = (HybridFileParcelable)sourceIterator.next();

                        if (listener.cancelled) {
                            break;
                        }

                        if (allSucceeded) {
                            // A failed delete is only logged and is not added to failedFiles, so
                            // the success toast is still shown.
                            if (!CopyAndMoveService.deleteSource(ctx, this.isRoot, source)) {
                                LOGGER.error("Failed to delete file, isRoot: " + this.isRoot + ", path: " + source.path, null);
                            }
                        } else {
                            // Keep the source when something below it failed to copy
                            boolean ignored = false;
                            Iterator failedIterator = failedFiles.iterator();

                            while (failedIterator.hasNext()) {
                                HybridFileParcelable file = (HybridFileParcelable)failedIterator.next();
                                // Plain string prefix test on paths: source /a/dir is kept when
                                // /a/dir/x.txt failed to copy.
                                if (file.path.startsWith(source.path)) {
                                    ignored = true;
                                    break;
                                }
                            }

                            if (!ignored) {
                                if (!CopyAndMoveService.deleteSource(ctx, this.isRoot, source)) {
                                    LOGGER.error("Failed to delete file, isRoot: " + this.isRoot + ", path: " + source.path, (Throwable)null);
                                }
                            }
                        }
                    }
                }
            }

            return failedFiles;
        }
    }

    /**
     * Builds the destination FileEntry for one source and copies it recursively, returning a new
     * list that holds only this source's failures. Targets inside the external cache directory use
     * CloudProvider.FILE and pass sourceFile.isExternal(ctx); other targets use the caller's open
     * mode and the source's isDirectory flag.
     */
    public static ArrayList collectCopyFiles(Context ctx, HybridFileParcelable sourceFile, String targetPath, boolean isRootExplorer, CopyListener listener, CloudProvider sourceOpenMode, boolean removeSourceFile) {
        FileEntry targetFile;
        if (targetPath.contains(ctx.getExternalCacheDir().getPath())) {
            targetFile = new FileEntry(CloudProvider.FILE, targetPath, sourceFile.getName(), sourceFile.isExternal(ctx));
        } else {
            targetFile = new FileEntry(sourceOpenMode, targetPath, sourceFile.getName(), sourceFile.isDirectory);
        }

        ArrayList failedFiles = new ArrayList();
        copyEntry(ctx, sourceFile, targetFile, failedFiles, isRootExplorer, listener, removeSourceFile);
        return failedFiles;
    }

    /**
     * Copies one entry. A regular file goes through FileCopyTask. A directory is created at the
     * target, and its children are handed to CopyAndMoveCallback with the same failure list, root
     * flag, listener and delete flag.
     */
    public static void copyEntry(Context ctx, HybridFileParcelable sourceFile, FileEntry targetFile, ArrayList failedFiles, boolean isRootExplorer, CopyListener listener, boolean removeSourceFile) {
        // The listener must be a BaseCopyTask.CopyTaskListener; any other CopyListener makes this
        // cast throw ClassCastException.
        BaseCopyTask.CopyTaskListener taskListener = (BaseCopyTask.CopyTaskListener)listener;
        // Checked once on entry, so a cancel takes effect before the next file or directory is
        // started.
        if (taskListener.cancelled) {
            return;
        }
        if (!sourceFile.isDirectory) {
            // Names that SafFileUtils rejects are recorded as failures without any copy attempt.
            if (!SafFileUtils.isValidFileName(sourceFile.getName())) {
                failedFiles.add(sourceFile);
            } else {
                FileCopyTask copyTask = new FileCopyTask();
                copyTask.cloudProvider = DataUtils.Holder.INSTANCE;
                copyTask.context = ctx;
                copyTask.progressListener = listener;
                long fileSize = sourceFile.size;
                // Announces the file before copying: 0 of its size done, so the progress shows the
                // new name while the copy runs.
                taskListener.fileName = sourceFile.getName();
                taskListener.currentFileDoneBytes = 0L;
                taskListener.currentFileTotalBytes = fileSize;
                taskListener.updateProgress();

                try {
                    LOGGER.info("Start copy, " + sourceFile.path + "---->" + targetFile.getTargetPath());
                    copyTask.source = sourceFile;
                    copyTask.target = targetFile;
                    // An IOException from the copy records the source as failed; the source is
                    // then not deleted and fileDoneCount does not advance.
                    copyTask.execute(false);
                    // The source is removed only after execute returns without throwing; the
                    // delete result is not checked here.
                    if (removeSourceFile) {
                        deleteSource(ctx, isRootExplorer, sourceFile);
                    }

                    // Marks the file as complete (done bytes equal its size), then bumps
                    // fileDoneCount and publishes again, e.g. 3 of 10 files becomes 4 of 10.
                    taskListener.fileName = sourceFile.getName();
                    taskListener.currentFileDoneBytes = fileSize;
                    taskListener.currentFileTotalBytes = fileSize;
                    taskListener.updateProgress();
                    File copiedFile = targetFile.getFile();
                    // Media scan of the new copy, so listings that depend on the scanner see it.
                    ClipboardUtils.scanFile(ctx, Uri.fromFile(copiedFile));
                    ++taskListener.fileDoneCount;
                    taskListener.updateProgress();
                } catch (IOException e) {
                    failedFiles.add(sourceFile);
                }

            }
        } else {
            // The target directory is created before the checks below, so it exists even when the
            // source directory is then rejected.
            if (!targetFile.exists()) {
                targetFile.createDirectory(ctx);
            }

            LOGGER.info("sourceFile File is directory, " + sourceFile.path + "---->" + targetFile.getTargetPath());
            // Rejects invalid names and copying a directory into itself: copying /a/b into /a/b/c
            // makes the target path contain /a/b, so the directory is marked failed instead of
            // recursing into its own copy.
            if (!SafFileUtils.isValidFileName(sourceFile.getName()) || targetFile.getTargetPath().contains(sourceFile.path)) {
                failedFiles.add(sourceFile);
            } else {
                try {
                    // The relative path is carried over to the target; a TargetPathException is
                    // only printed, and copying goes on.
                    targetFile.setRelativePath(sourceFile.getRelativePath());
                } catch (TargetPathException e) {
                    e.printStackTrace();
                }

                CopyAndMoveCallback callback = new CopyAndMoveCallback(targetFile, ctx, failedFiles, isRootExplorer, listener, removeSourceFile);

                // 遍历子元素
                sourceFile.listChildren(ctx, isRootExplorer, callback);
            }

        }
    }

    /**
     * Deletes through HybridFileParcelable.delete and rescans the old path on success. A
     * FileOperationException is logged with the path and reported as false.
     */
    public static boolean deleteSource(Context ctx, boolean isRootExplorer, HybridFileParcelable source) {
        boolean ret;
        try {
            ret = source.delete(ctx, isRootExplorer);
            if (ret) {
                File destFile = source.getFile();
                ClipboardUtils.scanFile(ctx, Uri.fromFile(destFile));
            }
        } catch (FileOperationException e) {
            Logger2 LOGGER = CopyAndMoveService.LOGGER;
            String message = "" + source.path;
            LOGGER.error(message, e);
            ret = false;
        }
        return ret;
    }

    /**
     * Posts the foreground notification with id 9 on the normalChannel channel; tapping it opens
     * the progress dialog with the same move flag.
     */
    public final void showForegroundNotification(boolean isMove) {
        Intent activityIntent = new Intent(this, CopyAndMoveProgressDialogActivity.class);
        activityIntent.putExtra("move", isMove);
        // Flags for the PendingIntent come from DateFormats.getPendingFlags, and request code 0 is
        // used, so each call uses the same activity PendingIntent slot.
        int defaultPendingFlags = DateFormats.getPendingFlags();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, activityIntent, defaultPendingFlags);
        String contentText = isMove ? this.getString(R.string.moving) : this.getString(R.string.copying);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "normalChannel");
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.ic_content_copy_white_36dp);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setContentText(contentText);
        NotificationHelper.apply(this, builder, 0);
        Notification notification = builder.build();
        startForeground(9, notification);
    }

    @Override
    @NonNull
    public final BaseForegroundService.ForegroundBinder createBinder() {
        return new ServiceBinder();
    }

    /**
     * Passes true, so the notification shown here always says moving.
     */
    @Override
    public final void runStartAction() {
        showForegroundNotification(true);
    }

    /**
     * Every path returns START_STICKY. A null intent, which the system delivers when it restarts a
     * sticky service, does nothing.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent == null) {
            return START_STICKY;
        } else {
            String action = intent.getAction();
            // Sets cancelled before onTaskCancelled and cancel(true), so the copy loops stop at
            // their next check. currentTask is then cleared; with no current task the request is
            // ignored.
            if ("stop_task".equals(action)) {
                BaseCopyTask task = this.currentTask;
                if (task != null) {
                    BaseCopyTask.CopyTaskListener taskListener = task.listener;
                    String taskId = task.taskId;
                    taskListener.cancelled = true;
                    taskListener.onTaskCancelled(taskId);
                    task.cancel(true);
                    currentTask = null;
                    return START_STICKY;
                } else {
                    return START_STICKY;
                }
            } else {
                if (!runningTaskIds.isEmpty()) {
                    Toast.makeText(this, "A task is running, please wait.", Toast.LENGTH_SHORT).show();
                } else {
                    // data_id is the ObjectCache key for the map of target paths to sources; the
                    // move and root extras default to false.
                    String cacheKey = intent.getStringExtra("data_id");
                    boolean isMove = intent.getBooleanExtra("move", false);
                    boolean isRootExplorer = intent.getBooleanExtra("root", false);
                    intent.getStringExtra("target_directory");

                    // open_mode must name a CloudProvider constant: Enum.valueOf throws
                    // IllegalArgumentException for unknown names and NullPointerException when the
                    // extra is missing.
                    CloudProvider openMode = CloudProvider.valueOf(intent.getStringExtra("open_mode"));

                    showForegroundNotification(isMove);

                    if (!TextUtils.isEmpty(cacheKey)) {
                        Object temp = ObjectCache.getInstance().take(cacheKey);
                        Map<String, List<HybridFileParcelable>> targetPathToFiles = (Map) temp;
                        // A missing or empty map is logged, and no task is created.
                        if (targetPathToFiles != null && !targetPathToFiles.isEmpty()) {
                            BaseCopyTask.CopyTaskListener listener = this.listener;
                            if (isMove) {
                                currentTask = new MoveTask(this, isRootExplorer, targetPathToFiles, listener);
                                MoveTask tmp = (MoveTask) currentTask;

                                // Fields are set after construction but before executeParallel,
                                // because doCopy reads them on the worker thread.
                                tmp.failedFiles = new ArrayList();
                                tmp.renameOnly = true;
                                tmp.listener.isMove = true;
                                tmp.openMode = openMode;
                                tmp.filesByTarget = targetPathToFiles;
                                tmp.isRoot = isRootExplorer;
                                tmp.moveContext = this.getApplicationContext();
                                tmp.openMode = openMode;

                                // A plain rename is only used when neither the target nor the first source lies on an external SD card
                                Set<Map.Entry<String, List<HybridFileParcelable>>> entrySet = tmp.filesByTarget.entrySet();
                                // Only the first file of each list and the target path are
                                // checked, e.g. a target on the external card clears renameOnly
                                // even if every source is internal.
                                for (Map.Entry<String, List<HybridFileParcelable>> entry : entrySet) {
                                    String targetPath = entry.getKey();
                                    List<HybridFileParcelable> files = entry.getValue();
                                    boolean exists = false;
                                        if (!CollectionUtils2.isEmpty(files)) {
                                            HybridFileParcelable file = files.get(0);
                                            File f = file.getFile();
                                            exists = SafFileUtils.isOnExternalStorage(tmp.moveContext, f);
                                        }

                                        File f = new File(targetPath);
                                        if (SafFileUtils.isOnExternalStorage(tmp.moveContext, f) || exists) {
                                            tmp.renameOnly = false;
                                        }
                                }

                                // Rename-only moves open no progress dialog; copy-based moves let
                                // onPreRun launch CopyAndMoveProgressDialogActivity.
                                tmp.showProgress = !tmp.renameOnly;
                            } else {
                                // A copy keeps showProgress true from the BaseCopyTask
                                // constructor, so the dialog always opens.
                                currentTask = new CopyTask(this, isRootExplorer, targetPathToFiles, listener);
                                CopyTask tmp = (CopyTask) currentTask;

                                tmp.failedFiles = new ArrayList();
                                tmp.listener.isMove = false;
                                tmp.openMode = openMode;
                                tmp.copyContext = this.getApplicationContext();
                                tmp.openMode = openMode;
                            }

                            // Runs on the parallel executor; the busy check on runningTaskIds is
                            // what keeps a second request from starting a second task.
                            TaskUtils.executeParallel(this.currentTask, new Void[0]);
                        } else {
                            LOGGER.error("targetPathToFiles is empty", (Throwable)null);
                        }
                    }
                }

                return START_STICKY;
            }
        }
    }

    /**
     * Copies each source into its target without deleting anything; the counting in
     * runInBackground happens before doCopy.
     */
    public static final class CopyTask extends BaseCopyTask {

        public CopyTask(CopyAndMoveService copyService, boolean isRootExplorer, Map targetPathToFiles, CopyTaskListener listener) {
            super(copyService, isRootExplorer, targetPathToFiles, listener);
        }

        @SuppressLint("StaticFieldLeak")
        public Context copyContext;
        public ArrayList failedFiles;
        public CloudProvider openMode;

        @Override
        public final ArrayList doCopy() {
            ArrayList failedFiles = this.failedFiles;

            if (!isRoot) {
                Set<Map.Entry<String, List<HybridFileParcelable>>> entrySet = this.targetPathToFiles.entrySet();
                Iterator<Map.Entry<String, List<HybridFileParcelable>>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<HybridFileParcelable>> entry = iterator.next();
                    String targetPath = entry.getKey();
                    List<HybridFileParcelable> files = entry.getValue();

                    CopyTaskListener listener = this.listener;

                    if (!CollectionUtils2.isEmpty(files)) {

                        for (Iterator iterator1 = files.iterator(); iterator1.hasNext(); ) {
                            HybridFileParcelable source = (HybridFileParcelable) iterator1.next();

                            if (listener.cancelled) {
                                break;
                            }

                            // removeSourceFile is false here, so copyEntry never deletes a copied
                            // source.
                            ArrayList collectCopyFiles = CopyAndMoveService.collectCopyFiles(this.copyContext, source, targetPath,
                                    isRoot, listener, this.openMode, false);
                            failedFiles.addAll(collectCopyFiles);
                        }
                    } else {
                        LOGGER.error("readyToCopyFiles is empty, targetPath: " + targetPath, (Throwable)null);
                    }
                }
            }

            return failedFiles;
        }
    }

    /**
     * Task lifecycle: onPreRun registers the id, resets progress and may open the dialog;
     * runInBackground counts files and bytes and then calls doCopy; onPostRun reports the result
     * and stops the service once it is idle.
     */
    public abstract static class BaseCopyTask extends AsyncTaskWrapper {
        public final CopyTaskListener listener;
        @SuppressLint("StaticFieldLeak")
        public final Context context;
        public final Map<String, List<HybridFileParcelable>> targetPathToFiles;
        public boolean isRoot;
        /**
         * fileCount and totalBytes are summed by countFile and then copied onto the listener
         * before doCopy runs.
         */
        public int fileCount = 0;
        public boolean showProgress;
        public long totalBytes = 0L;

        /**
         * A regular file adds 1 to fileCount and its size to totalBytes. A directory is listed
         * without root (false), and its children go to a DispatchingCallback built with this task.
         */
        public final void countFile(HybridFileParcelable file) {
            if (file.isDirectory) {
                DispatchingCallback countingCopyListener = new DispatchingCallback(this, 0);

                file.listChildren(this.context, false, countingCopyListener);

            } else {
                ++this.fileCount;
                this.totalBytes += file.size;
            }

        }

        /**
         * Implemented by MoveTask and CopyTask; returns the list of sources that failed, which
         * onPostRun treats as success when empty.
         */
        public abstract ArrayList doCopy();

        @Override
        public final Object runInBackground(Object[] params) {
            Map targetPathToFiles = this.targetPathToFiles;
            if (targetPathToFiles != null) {
                if (!targetPathToFiles.isEmpty()) {
                    Set entrySet = targetPathToFiles.entrySet();

                    Iterator iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry)iterator.next();
                        String targetPath = (String)entry.getKey();
                        List files = (List)entry.getValue();
                        CopyTaskListener listener = this.listener;
                        StringBuilder emptyMessage = new StringBuilder();
                        emptyMessage.append("readyToCopyFiles is empty, targetPath: ");
                        emptyMessage.append(entry.getKey());
                        if (!CollectionUtils2.isEmpty(files)) {
                            Iterator fileIterator = files.iterator();

                            while (fileIterator.hasNext()) {
                                HybridFileParcelable f = (HybridFileParcelable)fileIterator.next();
                                // A cancel stops counting this target's files; later targets break
                                // out on their first file.
                                if (listener.cancelled) {
                                    break;
                                }

                                this.countFile(f);
                            }
                        } else {
                            LOGGER.error(emptyMessage.toString(), (Throwable)null);
                        }
                    }

                    CopyTaskListener taskListener = this.listener;
                    // Totals are published to the listener only after all targets are counted, so
                    // updateProgress reports zero totals until then.
                    taskListener.totalBytes = this.totalBytes;
                    taskListener.fileCount = this.fileCount;
                }
            }

            return this.doCopy();
        }

        @Override
        public final void onPostRun(Object result) {
            List failedFiles = (List)result;
            CopyTaskListener taskListener = this.listener;
            if (taskListener.cancelled) {
                taskListener.onTaskCancelled(this.taskId);
            } else {
                app.logging.LogHelper.log("onTaskDone taskId: ", this.taskId, LOGGER);
                CopyAndMoveService copyService = taskListener.getCopyService();
                HashSet tmpRunningTaskIds = copyService.runningTaskIds;
                tmpRunningTaskIds.remove(this.taskId);

                if (CollectionUtils2.isEmpty(failedFiles)) {
                    Toast.makeText(copyService, taskListener.isMove ? R.string.toast_move_successfully : R.string.toast_copy_successfully, Toast.LENGTH_SHORT).show();
                    CopyProgress progress = copyService.progress;
                    // On success the final snapshot is forced to complete: done files and bytes
                    // are set to the counted totals.
                    progress.fileDoneCount = taskListener.fileCount;
                    progress.currentFileName = taskListener.fileName;
                    progress.doneBytes = taskListener.totalBytes;
                    // 2: done
                    progress.status = 2;
                } else {
                    Toast.makeText(copyService, taskListener.isMove ? R.string.toast_move_failed : R.string.toast_copy_failed, Toast.LENGTH_SHORT).show();
                    // 3: failed
                    copyService.progress.status = 3;
                }

                EventBus.getDefault().post(new RefreshDirectoryEvent());
                if (CollectionUtils2.isEmpty(tmpRunningTaskIds)) {
                    copyService.stopForeground(true);
                    copyService.stopSelf();
                }
            }
        }

        @Override
        public final void onPreRun() {
            CopyTaskListener listener = this.listener;
            if (listener != null) {
                boolean showProgress = this.showProgress;
                app.logging.LogHelper.log("onTaskStart taskId: ", this.taskId, LOGGER);
                CopyAndMoveService copyService = listener.getCopyService();
                copyService.runningTaskIds.add(this.taskId);

                copyService.progress = new CopyProgress(0L, 0L, 0, 0, "", 0L, 0L, 0L);

                if (showProgress) {
                    boolean isMove = listener.isMove;
                    Intent intent = new Intent(copyService, CopyAndMoveProgressDialogActivity.class);
                    intent.putExtra("move", isMove);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    copyService.startActivity(intent);
                }
            }
        }

        /**
         * Keeps the application context rather than the service. showProgress defaults to true,
         * and only MoveTask setup in onStartCommand can clear it.
         */
        public BaseCopyTask(CopyAndMoveService service, boolean isRoot, Map targetPathToFiles, CopyTaskListener listener) {
            super();
            this.context = service.getApplicationContext();
            this.listener = listener;
            this.targetPathToFiles = targetPathToFiles;
            this.isRoot = isRoot;
            this.showProgress = true;
        }

        /**
         * Holds the counters the task thread writes and updateProgress copies into the service's
         * CopyProgress; cancelled is the flag every copy and count loop checks.
         */
        public abstract static class CopyTaskListener implements CopyListener {

            abstract CopyAndMoveService getCopyService();

            public String fileName;
            public int fileCount;
            public int fileDoneCount;
            public long doneBytes;
            public long totalBytes;
            public long currentFileTotalBytes;
            public long currentFileDoneBytes;
            public long speedSum;
            public long speedSampleCount;
            public long extraBytes;

            public abstract void onTaskCancelled(String taskId);

            /**
             * Reads the counters into locals, then writes them into service.progress only while
             * not cancelled, so a cancelled task stops changing the snapshot. A null progress is
             * replaced by a new object with these values; otherwise status becomes 1 (copying) and
             * every field is overwritten. The values are then logged.
             */
            public final void updateProgress() {
                long totalDoneBytes = this.doneBytes;
                long totalBytes = this.totalBytes;
                int totalFileDoneCount = this.fileDoneCount;
                int totalFileCount = this.fileCount;
                String currentFileName = this.fileName;
                long currentFileDoneBytes = this.currentFileDoneBytes;
                long currentFileTotalBytes = this.currentFileTotalBytes;
                long extraBytes = this.extraBytes;
                if (!this.cancelled) {
                    CopyAndMoveService service = this.getCopyService();
                    CopyProgress progress = service.progress;
                    if (progress == null) {
                        service.progress = new CopyProgress(totalDoneBytes, totalBytes, totalFileDoneCount, totalFileCount, currentFileName, currentFileDoneBytes, currentFileTotalBytes, extraBytes);
                    } else {
                        // 1: copying
                        progress.status = 1;
                        progress.doneBytes = totalDoneBytes;
                        progress.totalBytes = totalBytes;
                        progress.fileDoneCount = totalFileDoneCount;
                        progress.fileCount = totalFileCount;
                        progress.currentFileName = currentFileName;
                        progress.currentFileDoneBytes = currentFileDoneBytes;
                        progress.currentFileTotalBytes = currentFileTotalBytes;
                        progress.extraBytes = extraBytes;
                    }

                    StringBuilder builder = MessageBuilder.begin(totalDoneBytes, "totalDoneBytes: ", ", totalBytes: ");
                    builder.append(totalBytes).append(", totalFileDoneCount: ").append(totalFileDoneCount).append(", totalFileCount: ").append(totalFileCount).append(", currentFileName: ").append(currentFileName);
                    LogBuilder.appendDelay(currentFileDoneBytes, ", currentFileDoneBytes: ", ", currentFileTotalBytes: ", builder);
                    app.logging.LogHelper.appendAndLog(builder, currentFileTotalBytes, LOGGER);
                }

            }

            /**
             * Set by the stop_task action; it is checked between files, not during a single file
             * copy.
             */
            public boolean cancelled;
            /**
             * Picks the move or copy toast text in onPostRun and the move extra for the progress
             * dialog.
             */
            public boolean isMove;

        }
    }

    /**
     * Returned by createBinder so that bound clients reach this service instance, e.g. to read
     * progress.
     */
    public final class ServiceBinder extends BaseForegroundService.ForegroundBinder {

        @Override
        public final BaseForegroundService getService() {
            return CopyAndMoveService.this;
        }
    }
}
