/*
 * Copies one file from source to target, choosing how to read by the source's kind
 * (storage-framework document, SMB, SFTP, one of four cloud providers, or a local path) and how to
 * write by the target's kind. A cloud target is handled inside execute by a provider-side copy or
 * an upload. Every other pair goes through one of four adapters that all end in copyWithProgress,
 * which moves data in 64 KiB chunks and writes per-file progress, speed and running totals into
 * progressListener. The public fields must be set before execute, which opens, copies, closes and
 * then reports the target.
 */
package app.fileops;

import android.content.ContentResolver;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import app.lifecycle2.MainThreadHandler;

import com.applovin.impl.ia_2;
import com.jalnolin.asynchronous.services.CopyAndMoveService;
import com.jalnolin.filesystem.HybridFileParcelable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

import app.cloud.CloudPaths;
import com.cloudrail.si.interfaces.CloudStorage;
import files.FileEntry;
import app.file.SafFileUtils;
import helpers.ClipboardUtils;
import app.explorer.utils.DataUtils;
import app.storage.DocumentUriResolver;
import app.vault.transfer.CloudProvider;

public final class FileCopyTask {
    /**
     * Used for content resolvers, remote streams and the change notice sent after each execute.
     */
    public Context context;

    /**
     * Its kind flags choose the input; its name and size field also feed the progress snapshot.
     */
    public HybridFileParcelable source;

    public FileEntry target;

    /**
     * Supplies the cloud client for a provider; it is needed only when source or target is a cloud
     * file.
     */
    public DataUtils cloudProvider;

    public CopyListener progressListener;

    /**
     * Closes channels before streams; an IOException from closing is printed rather than thrown,
     * so closing never throws it out of execute's finally.
     */
    private static void closeQuietly(InputStream inputStream, OutputStream outputStream,
                                     FileChannel inputChannel, FileChannel outputChannel) {
        try {
            if (inputChannel != null) inputChannel.close();
            if (outputChannel != null) outputChannel.close();
            if (inputStream != null) inputStream.close();
            if (outputStream != null) outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method and the next three only adapt each stream end to a channel with
     * Channels.newChannel, so all four share one copy loop and its progress reporting.
     */
    public final void copyStreams(@NonNull BufferedInputStream source, @NonNull BufferedOutputStream target)
            throws IOException {
        copyWithProgress(
                Channels.newChannel(source),
                Channels.newChannel(target)
        );
    }

    public final void copyStreamToChannel(@NonNull BufferedInputStream source, @NonNull FileChannel target)
            throws IOException {
        copyWithProgress(
                Channels.newChannel(source),
                target
        );
    }

    public final void copyChannelToStream(@NonNull FileChannel source, @NonNull BufferedOutputStream target)
            throws IOException {
        copyWithProgress(
                source,
                Channels.newChannel(target)
        );
    }

    public final void copyChannels(@NonNull FileChannel source, @NonNull FileChannel target)
            throws IOException {
        copyWithProgress(source, target);
    }

    /**
     * Precondition: progressListener must be a CopyAndMoveService.BaseCopyTask.CopyTaskListener, or the
     * cast fails before any byte moves. Both channels are always closed on exit, including the
     * wrapped streams.
     */
    public final void copyWithProgress(@NonNull ReadableByteChannel input,
                                       @NonNull WritableByteChannel output) throws IOException {
        final CopyListener progress = progressListener;
        // Counts bytes written in this call only, while the listener's totals carry over between
        // calls.
        long total = 0;

        try {
            final CopyAndMoveService.BaseCopyTask.CopyTaskListener listener =
                    (CopyAndMoveService.BaseCopyTask.CopyTaskListener) progress;
            // One 64 KiB direct buffer is reused for every chunk.
            final ByteBuffer buffer = ByteBuffer.allocateDirect(65536);
            long speedBps = 0;
            // Writing goes on after end of input while bytes remain buffered. The condition reads
            // once more before it checks cancelled, and the flush after the loop writes whatever
            // that read left in the buffer.
            while ((input.read(buffer) != -1 || buffer.position() > 0) && !listener.cancelled) {
                // Timing starts after the read, so the speed covers the write and the progress
                // updates but not the read.
                long t0 = SystemClock.elapsedRealtime();

                // A write may take only part of the buffer; compact moves the unwritten bytes to
                // the front so the next read appends behind them. For example, reading 65536 and
                // writing 40000 leaves 25536 bytes to go out first next time.
                buffer.flip();
                final int bytesWritten = output.write(buffer);
                buffer.compact();
                total += bytesWritten;

                // Per-file snapshot: the name and size come from source, and the done count comes
                // from this call's total.
                listener.fileName = source.getName();
                listener.currentFileDoneBytes = total;
                listener.currentFileTotalBytes = source.size;
                listener.updateProgress();

                final long elapsedMs = SystemClock.elapsedRealtime() - t0;
                // Example: 65536 bytes in 8 ms gives 1000*65536/8 = 8,192,000 bytes per second. At
                // 0 ms the previous chunk's speed is reused, or 0 on the first chunk. Samples of
                // 8,192,000 and 4,096,000 make extraBytes 6,144,000.
                if (elapsedMs > 0) speedBps = 1000L * bytesWritten / elapsedMs;
                // extraBytes, the average speed, is the mean of per-chunk speeds, not total bytes
                // over total time. speedSum, speedSampleCount and doneBytes are never reset here, so they
                // accumulate across calls on the same tracker.
                listener.extraBytes = (listener.speedSum += speedBps) / ++listener.speedSampleCount;
                listener.doneBytes += bytesWritten;
                // This second report per chunk carries the updated speed and doneBytes.
                listener.updateProgress();
            }
            // Write out whatever is still buffered after the read loop ends
            buffer.flip();
            while (buffer.hasRemaining()) output.write(buffer);
        } finally {
            input.close();
            output.close();
        }
    }

    /**
     * Setting byStream to true forces plain streams instead of file channels when both source and
     * target are local. Every stream opened is wrapped in a Buffered class, which keeps the casts
     * in the final dispatch valid.
     */
    public final void execute(boolean byStream) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        final DataUtils cloudProviderUtils = cloudProvider;
        final Context context = this.context;

        try {
            // Input: exactly one branch sets inputStream, or inChannel for a readable local file
            // copied by channel.
            if (source.isDocumentFile()) {
                final ContentResolver contentResolver = context.getContentResolver();
                final androidx.documentfile.provider.DocumentFile sourceFile = DocumentUriResolver.getDocumentFile(context, source.getPath(),
                        false);
                inputStream = new BufferedInputStream(contentResolver.openInputStream(sourceFile.getUri()),
                        8192);
            } else if (source.isSmb()) {
                inputStream = new BufferedInputStream(source.getInputStream(context), 65536);
            } else if (source.isSftp()) {
                inputStream = new BufferedInputStream(source.getInputStream(context), 65536);
            } else if (source.isDropBoxFile()) {
                CloudProvider mode = CloudProvider.DROPBOX;
                CloudStorage cloud = cloudProviderUtils.getCloudClient(mode);
                // A cloud source is downloaded from its provider path with the cloud prefix
                // stripped, behind a default-size buffer.
                inputStream = new BufferedInputStream(cloud.download(CloudPaths.stripCloudPrefix(mode,
                        source.getPath())));
            } else if (source.isBoxFile()) {
                CloudProvider mode = CloudProvider.BOX;
                CloudStorage cloud = cloudProviderUtils.getCloudClient(mode);
                inputStream = new BufferedInputStream(cloud.download(CloudPaths.stripCloudPrefix(mode,
                        source.getPath())));
            } else if (source.isGoogleDriveFile()) {
                CloudProvider mode = CloudProvider.GDRIVE;
                CloudStorage cloud = cloudProviderUtils.getCloudClient(mode);
                inputStream = new BufferedInputStream(cloud.download(CloudPaths.stripCloudPrefix(mode,
                        source.getPath())));
            } else if (source.isOneDriveFile()) {
                CloudProvider mode = CloudProvider.ONEDRIVE;
                CloudStorage cloud = cloudProviderUtils.getCloudClient(mode);
                inputStream = new BufferedInputStream(cloud.download(CloudPaths.stripCloudPrefix(mode,
                        source.getPath())));
            } else {
                final File sourceFile = new File(source.getPath());
                // A missing file, an unreadable one, or a SecurityException from canRead all count
                // as unreadable and fall to the storage-framework branch below.
                boolean readable = false;
                if (sourceFile.exists()) {
                    try {
                        readable = sourceFile.canRead();
                    } catch (SecurityException ignored) {
                    }
                }

                if (readable) {
                    final boolean targetIsCloud =
                            target.isOneDriveFile() || target.isDropBoxFile() || target.isGoogleDriveFile()
                                    || target.isBoxFile();

                    // Cloud uploads take an InputStream, so a cloud target forces a stream even
                    // when byStream is false.
                    if (targetIsCloud || byStream) {
                        inputStream = new BufferedInputStream(new FileInputStream(sourceFile));
                    } else {
                        final RandomAccessFile inFile = new RandomAccessFile(sourceFile, "r");
                        inChannel = inFile.getChannel();
                    }
                } else {
                    final ContentResolver contentResolver = context.getContentResolver();
                    final androidx.documentfile.provider.DocumentFile sourceFile2 = SafFileUtils.getDocumentFile(context,
                            sourceFile, source.isDirectory());
                    inputStream = new BufferedInputStream(
                            contentResolver.openInputStream(sourceFile2.getUri()), 8192);
                }
            }

            // Output: storage-framework, SFTP, SMB and local targets set outputStream or
            // outChannel, while cloud targets set neither.
            if (target.isDocumentFile()) {
                final ContentResolver contentResolver = context.getContentResolver();
                final androidx.documentfile.provider.DocumentFile targetFile = DocumentUriResolver.getDocumentFile(context,
                        target.getPath(), true);
                outputStream = new BufferedOutputStream(contentResolver.openOutputStream(
                        targetFile.getUri()), 8192);
            } else if (target.isSftp()) {
                outputStream = new BufferedOutputStream(target.getOutputStream(context), 65536);
            } else if (target.isSmb()) {
                outputStream = new BufferedOutputStream(target.getOutputStream(context), 65536);
            } else if (target.isDropBoxFile()) {
                CloudProvider mode = CloudProvider.DROPBOX;
                CloudStorage cloud = cloudProviderUtils.getCloudClient(mode);
                // When source and target are on the same provider, the copy runs on the provider
                // and no bytes pass through here.
                if (source.isDropBoxFile()) {
                    String oldPath = CloudPaths.stripCloudPrefix(mode, source.getPath());
                    String newPath = CloudPaths.stripCloudPrefix(mode, target.getPath());
                    cloud.copy(oldPath, newPath);
                } else {
                    // Other sources are uploaded from inputStream with source.getSize() as the
                    // length; this path reports no progress.
                    cloud.upload(CloudPaths.stripCloudPrefix(mode, target.getPath()),
                            inputStream, source.getSize());
                }
            } else if (target.isBoxFile()) {
                CloudProvider mode = CloudProvider.BOX;
                CloudStorage cloud = cloudProviderUtils.getCloudClient(mode);
                if (source.isBoxFile()) {
                    String oldPath = CloudPaths.stripCloudPrefix(mode, source.getPath());
                    String newPath = CloudPaths.stripCloudPrefix(mode, target.getPath());
                    cloud.copy(oldPath, newPath);
                } else {
                    cloud.upload(CloudPaths.stripCloudPrefix(mode, target.getPath()),
                            inputStream, source.getSize());
                    inputStream.close();
                }
            } else if (target.isGoogleDriveFile()) {
                CloudProvider mode = CloudProvider.GDRIVE;
                CloudStorage cloud = cloudProviderUtils.getCloudClient(mode);
                if (source.isGoogleDriveFile()) {
                    String oldPath = CloudPaths.stripCloudPrefix(mode, source.getPath());
                    String newPath = CloudPaths.stripCloudPrefix(mode, target.getPath());
                    cloud.copy(oldPath, newPath);
                } else {
                    cloud.upload(CloudPaths.stripCloudPrefix(mode, target.getPath()),
                            inputStream, source.getSize());
                    inputStream.close();
                }
            } else if (target.isOneDriveFile()) {
                CloudProvider mode = CloudProvider.ONEDRIVE;
                CloudStorage cloud = cloudProviderUtils.getCloudClient(mode);
                if (source.isOneDriveFile()) {
                    String oldPath = CloudPaths.stripCloudPrefix(mode, source.getPath());
                    String newPath = CloudPaths.stripCloudPrefix(mode, target.getPath());
                    cloud.copy(oldPath, newPath);
                } else {
                    cloud.upload(CloudPaths.stripCloudPrefix(mode, target.getPath()),
                            inputStream, source.getSize());
                    inputStream.close();
                }
            } else {
                final File targetFile = new File(target.getPath());
                // Directly writable paths use a FileOutputStream when byStream is set and a
                // read-write RandomAccessFile channel otherwise; other paths go through the
                // storage framework with an 8 KiB buffer.
                if (SafFileUtils.canWriteDirectly(targetFile)) {
                    if (byStream) {
                        outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
                    } else {
                        final RandomAccessFile outFile = new RandomAccessFile(targetFile, "rw");
                        outChannel = outFile.getChannel();
                    }
                } else {
                    final ContentResolver contentResolver = context.getContentResolver();
                    final androidx.documentfile.provider.DocumentFile targetFile2 = SafFileUtils.getDocumentFile(context,
                            targetFile, target.isDirectory(context));
                    outputStream = new BufferedOutputStream(
                            contentResolver.openOutputStream(targetFile2.getUri()), 8192);
                }
            }

            // Picks one of the four adapters by which input and output are set. For cloud targets
            // both outputs are null, so nothing is copied here because the upload or remote copy
            // above has already run.
            if (inputStream != null) {
                if (outputStream != null) copyStreams((BufferedInputStream) inputStream,
                        (BufferedOutputStream) outputStream);
                else if (outChannel != null) copyStreamToChannel((BufferedInputStream) inputStream,
                        outChannel);
            } else if (inChannel != null) {
                if (outputStream != null) copyChannelToStream(inChannel,
                        (BufferedOutputStream) outputStream);
                else if (outChannel != null) copyChannels(inChannel, outChannel);
            }
        } catch (OutOfMemoryError error) {
            // Retry with plain streams after running out of memory
            error.printStackTrace();
            MainThreadHandler.post(
                    new ia_2(this, 3));
            // This call's finally runs only after execute(true) returns, so the first attempt's
            // handles close then and notifyFileChanged runs once per attempt.
            execute(true);
        } catch (IOException exception) {
            exception.printStackTrace();
            Log.d(FileCopyTask.class.getSimpleName(), "I/O Error!");
            // Callers get a new IOException with no message or cause; the original is only printed
            // and logged.
            throw new IOException();
        } finally {
            // Runs on success and on every failure, so handles are closed and a non-null target is
            // reported even after an error.
            closeQuietly(inputStream, outputStream, inChannel, outChannel);

            if (target != null) {
                ClipboardUtils.notifyFileChanged(context, target);
            }
        }
    }
}
