/*
 * Builds a .zip archive from the selected entries in the presenter's current directory and hands
 * the result back to the main thread. run() first turns each HybridFileParcelable into a File. It
 * then takes one of two paths: with a non-empty password it writes through the zip4j encrypting
 * stream and CompressionUtils.zipFilesToModel, otherwise through java.util.zip and
 * CompressionUtils.zipFiles. Either way it posts a DownloadActionRunnable carrying the new archive
 * File, or null when that branch failed.
 */
package app.downloads;

import android.text.TextUtils;

import app.bootstrap.AppHelper;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.file2.FileUtils;
import app.io.IoUtils;

import archive.zip.CompressionUtils;

import app.ui.CallbackAdapter;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.jalnolin.ui.presenter.FileExplorerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipOutputStream;

/**
 * Fields are set once in the constructor and read by run().
 */
public final class CompressTask implements Runnable {
    public final ArrayList files;
    public final String archiveName;
    public final String password;
    public final FileExplorerPresenter presenter;

    public CompressTask(final FileExplorerPresenter presenter, final ArrayList files, final String archiveName, final String password) {
        this.presenter = presenter;
        this.files = files;
        this.archiveName = archiveName;
        this.password = password;
    }

    @Override
    public final void run() {
        // Each element of files is cast to HybridFileParcelable, so an element of any other type
        // throws ClassCastException before any archive file is opened.
        final ArrayList<File> list = new ArrayList<>();
        final ArrayList files = this.files;
        final int size = files.size();
        for (int i = 0; i < size; i++) {
            list.add(((HybridFileParcelable) files.get(i)).getFile());
        }

        // The archive goes into the presenter's currentPath as it stands when run() starts.
        final File directory = new File(this.presenter.currentPath);
        final CallbackAdapter progress = new CallbackAdapter(27);
        final Logger2 log = CompressionUtils.logger;
        // TextUtils.isEmpty is true for both null and "", so only a non-empty password selects the
        // encrypted branch.
        final boolean empty = TextUtils.isEmpty(password);
        Object o2 = null;
        if (!empty) {
            final File zipFile = FileUtils.getUniqueFile(new File(directory, AppHelper.concat(this.archiveName, ".zip")));
            net.lingala.zip4j.io.outputstream.ZipOutputStream zipOutputStream = null;
            try {
                zipOutputStream = new net.lingala.zip4j.io.outputstream.ZipOutputStream(new FileOutputStream(zipFile), password.toCharArray());
                CompressionUtils.zipFilesToModel("", zipOutputStream, list.toArray(new File[list.size()]), progress);
                // Closing inside the try lets a failure on close reach the catch, and clearing the
                // reference afterwards keeps the finally block from closing it a second time. o2
                // is assigned only after close has succeeded.
                zipOutputStream.close();
                zipOutputStream = null;
                o2 = zipFile;
            } catch (IOException e) {
                // o2 is still null here, so the failure is posted as a null result.
                log.error("Failed to compress files with password", e);
            } finally {
                IoUtils.closeQuietly(zipOutputStream);
            }
        } else {
            ZipOutputStream zipOutputStream = null;
            File file = null;
            boolean compressed;
            try {
                file = FileUtils.getUniqueFile(new File(directory, this.archiveName + ".zip"));
                zipOutputStream = new ZipOutputStream(new FileOutputStream(file));
                CompressionUtils.zipFiles("", zipOutputStream, list.toArray(new File[list.size()]), progress);
                // Closing here writes the rest of the archive, so an error at this point also
                // leaves compressed false.
                zipOutputStream.close();
                compressed = true;
            } catch (Exception e) {
                log.error("Failed to compress files", e);
                compressed = false;
            } finally {
                IoUtils.closeQuietly(zipOutputStream);
            }
            // This stays false when the file could not be opened or adding files or closing threw,
            // so null is posted instead of a partial archive.
            if (compressed) {
                o2 = file;
            }
        }
        // o2 is the archive File when its branch finished, otherwise null.
        MainThreadHandler.post(new DownloadActionRunnable(0, this.presenter, o2));
    }
}
