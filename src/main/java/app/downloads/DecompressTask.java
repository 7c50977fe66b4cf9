/*
 * Extracts a .rar or .zip archive into targetDirectory and posts the outcome to the main thread as
 * a DecompressResultTask. Both formats use the same two-pass scheme. A first pass lists the
 * entries and records whether more than one distinct top-level name exists. Extraction then goes
 * into a hidden working directory, "." plus a random UUID, inside the target, under a subfolder
 * named after the archive when there are several top-level names.
 * CompressionUtils.unwrapSingleFolder moves the result into the target, the working directory is
 * deleted afterwards, and success means the returned File is non-null and exists.
 */
package app.downloads;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.file2.FileUtils;
import app.io.IoUtils;

import archive.zip.PasswordOnlyUnrarCallback;
import archive.zip.CompressionUtils;
import archive.zip.ProgressUnrarCallback;

import app.ui.CallbackAdapter;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.jalnolin.ui.presenter.FileExplorerPresenter;

import org.greenrobot.eventbus.EventBus;

import file.explorer.unrar.RarEntry;
import file.explorer.unrar.RarFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;

import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.LocalFileHeader;

import zipmodel.EntryExtractedEvent;

public final class DecompressTask implements Runnable {
    public final FileExplorerPresenter presenter;
    public final HybridFileParcelable sourceFile;
    public final String targetDirectory;
    public final String password;

    public DecompressTask(final FileExplorerPresenter presenter, final HybridFileParcelable sourceFile, final String targetDirectory, final String password) {
        this.presenter = presenter;
        this.sourceFile = sourceFile;
        this.targetDirectory = targetDirectory;
        this.password = password;
    }

    @Override
    public final void run() {
        // The extension is compared ignoring case, so "RAR" and "Zip" are handled too; a null
        // extension or any other one skips to posting false.
        final String extension = FileUtils.getFileExtension(this.sourceFile.getPath());
        final File file = this.sourceFile.getFile();
        FileExplorerPresenter.LOG.info("decompress, targetDirectory:" + this.targetDirectory + ", file:" + file.getAbsolutePath());
        // outFile stays null on every failure path, and the check at the end turns that into
        // success=false.
        File outFile = null;
        if (extension != null) {
            if (extension.equalsIgnoreCase("rar")) {
                final File targetDir = new File(this.targetDirectory);
                final CallbackAdapter progress = new CallbackAdapter(27);
                final Logger2 log = CompressionUtils.logger;
                // A missing target or a target that is not a directory is only logged, so outFile
                // stays null and the UI receives false.
                if (!targetDir.isDirectory()) {
                    log.error("targetDirectory is not directory, path: " + targetDir.getAbsolutePath(), null);
                } else {
                    final RarFile rarFile = new RarFile(file.getAbsolutePath());
                    // Listing uses PasswordOnlyUnrarCallback with the password; extraction below
                    // uses ProgressUnrarCallback, which also gets the progress adapter and the
                    // entry total.
                    final PasswordOnlyUnrarCallback filter = new PasswordOnlyUnrarCallback(this.password);
                    final HashSet<String> topLevelNames = new HashSet<>();
                    // entryCount counts every listed entry and is later handed to
                    // ProgressUnrarCallback as the expected total.
                    int entryCount = 0;
                    // More than one top-level entry means the archive is extracted into a folder named after it
                    boolean multipleTopLevel = false;
                    try {
                        final Iterator iterator = rarFile.getEntries(filter).iterator();
                        while (iterator.hasNext()) {
                            final RarEntry entry = (RarEntry) iterator.next();
                            // After two distinct first segments the set is no longer updated, but
                            // the loop keeps going so entryCount covers all entries. Example:
                            // "a/x.txt" and "a/y.txt" give {"a"}; adding "b.txt" makes the size 2
                            // and sets the flag.
                            if (!multipleTopLevel) {
                                topLevelNames.add(entry.getName().split("/")[0]);
                                if (topLevelNames.size() > 1) {
                                    multipleTopLevel = true;
                                }
                            }
                            entryCount++;
                        }
                    } catch (Exception e) {
                        // A listing failure is only logged; extraction still runs with whatever
                        // entryCount and multipleTopLevel had reached.
                        log.error(null, e);
                    }
                    // Extracting into a fresh hidden directory keeps partial output out of
                    // targetDirectory itself.
                    final File workDir = new File(targetDir, "." + UUID.randomUUID().toString());
                    final File extractDir;
                    if (multipleTopLevel) {
                        // Only the last extension is removed: "photos.tar.rar" becomes
                        // "photos.tar", and a name with no dot is used unchanged.
                        String name = file.getName();
                        if (name != null) {
                            final int dot = name.lastIndexOf('.');
                            if (dot != -1) {
                                name = name.substring(0, dot);
                            }
                        }
                        extractDir = new File(workDir, name);
                    } else {
                        extractDir = workDir;
                    }
                    // File.mkdirs also returns false when the directory already exists, and either
                    // way extraction is skipped with outFile null.
                    if (!extractDir.mkdirs()) {
                        log.error("Failed to create working dir, path: " + extractDir.getAbsolutePath(), null);
                        outFile = null;
                    } else {
                        try {
                            // A one-element array gives ProgressUnrarCallback a counter it can
                            // update in place.
                            final int[] extracted = {0};
                            rarFile.extractTo(extractDir.getAbsolutePath(), new ProgressUnrarCallback(this.password, progress, extracted, entryCount));
                            // It is given workDir rather than extractDir, so with several
                            // top-level names the archive-named folder is what sits at the top; a
                            // null result counts as failure.
                            outFile = CompressionUtils.unwrapSingleFolder(workDir, targetDir);
                            if (outFile == null) {
                                log.error("Fail to move top dir in working dir to targetDir, "
                                        + workDir.getAbsolutePath() + ", " + targetDir.getAbsolutePath(), null);
                            }
                        } catch (IOException e) {
                            log.error("Error when unrar", e);
                        } finally {
                            // The working directory is removed whether extraction succeeded or
                            // threw, so only what was moved out of it remains.
                            FileUtils.deleteRecursively(workDir);
                        }
                    }
                }
            } else if (extension.equalsIgnoreCase("zip")) {
                final File targetDir = new File(this.targetDirectory);
                final Logger2 log = CompressionUtils.logger;
                if (!targetDir.isDirectory()) {
                    log.error("targetDirectory is not directory, path: " + targetDir.getAbsolutePath(), null);
                } else {
                    final HashSet<String> topLevelNames = new HashSet<>();
                    ZipInputStream zipIn = null;
                    // More than one top-level entry means the archive is extracted into a folder named after it
                    boolean multipleTopLevel = false;
                    try {
                        // A null password is passed as a null char array, so an unencrypted zip
                        // opens without one.
                        zipIn = new ZipInputStream(new FileInputStream(file), this.password != null ? this.password.toCharArray() : null);
                        LocalFileHeader header;
                        // This pass reads only entry headers to collect top-level names; unlike
                        // the rar path, no count is kept.
                        while ((header = zipIn.getNextEntry()) != null) {
                            if (!multipleTopLevel) {
                                topLevelNames.add(header.getFileName().split("/")[0]);
                                if (topLevelNames.size() > 1) {
                                    multipleTopLevel = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while scanning is only logged; extraction is still attempted
                        // with the flag as it stood.
                        log.error(null, e);
                    } finally {
                        IoUtils.closeQuietly(zipIn);
                    }
                    // The working directory and archive-named subfolder follow the same rule as
                    // the rar branch.
                    final File workDir = new File(targetDir, "." + UUID.randomUUID().toString());
                    final File extractDir;
                    if (multipleTopLevel) {
                        String name = file.getName();
                        if (name != null) {
                            final int dot = name.lastIndexOf('.');
                            if (dot != -1) {
                                name = name.substring(0, dot);
                            }
                        }
                        extractDir = new File(workDir, name);
                    } else {
                        extractDir = workDir;
                    }
                    if (extractDir.mkdirs()) {
                        boolean failed = false;
                        try {
                            // A new stream is opened because the first pass consumed and closed
                            // the previous one.
                            zipIn = new ZipInputStream(new FileInputStream(file), this.password != null ? this.password.toCharArray() : null);
                            LocalFileHeader header;
                            while ((header = zipIn.getNextEntry()) != null) {
                                // header.getFileName() is the entry name with "/" separators, resolved
                                // relative to extractDir.
                                final File entryFile = new File(extractDir, header.getFileName());
                                // Entries must not resolve outside the working directory
                                if (!entryFile.getCanonicalPath().startsWith(extractDir.getCanonicalPath() + File.separator)) {
                                    // Example: with extractDir /t/.u, an entry "../x" resolves to
                                    // /t/x and is skipped; the separator suffix also rejects a
                                    // sibling such as /t/.u2/x.
                                    log.error("Skipping entry outside working dir: " + header.getFileName(), null);
                                    continue;
                                }
                                if (!header.isDirectory()) {
                                    // An index of at least 1 means a "/" after at least one
                                    // character, e.g. "dir/sub/f.txt" gives parent "dir/sub"; the
                                    // parent chain is created before the file is opened.
                                    if (header.getFileName().indexOf("/") >= 1) {
                                        final String parentPath = header.getFileName().substring(0, header.getFileName().lastIndexOf("/"));
                                        final File parentDir = new File(extractDir, parentPath);
                                        if (!parentDir.exists() && !parentDir.mkdirs()) {
                                            failed = true;
                                            break;
                                        }
                                    }
                                    // zipIn.read returns bytes of the current entry only and -1 at
                                    // its end, so each file gets just its own data.
                                    final byte[] buffer = new byte[4096];
                                    BufferedOutputStream out = null;
                                    try {
                                        out = new BufferedOutputStream(new FileOutputStream(entryFile), 4096);
                                        int read;
                                        while ((read = zipIn.read(buffer, 0, 4096)) != -1) {
                                            out.write(buffer, 0, read);
                                        }
                                    } catch (Exception e) {
                                        log.error("Error when unzip", e);
                                        // A partially written file is deleted before stopping, and
                                        // a failed delete is logged.
                                        if (entryFile.exists() && !entryFile.delete()) {
                                            log.error("Error happened, and fail to delete the created file, "
                                                    + entryFile.getAbsolutePath(), null);
                                        }
                                        failed = true;
                                        break;
                                    } finally {
                                        // Flush errors are ignored here; closeQuietly then closes
                                        // the stream.
                                        if (out != null) {
                                            try {
                                                out.flush();
                                            } catch (IOException ignored) {
                                            }
                                        }
                                        IoUtils.closeQuietly(out);
                                    }
                                } else if (!FileUtils.ensureDirectory(entryFile)) {
                                    log.error("Failed to create directory: " + header.getFileName(), null);
                                    failed = true;
                                    break;
                                }
                                // One EntryExtractedEvent is posted for each file written or
                                // directory created; skipped entries post none.
                                EventBus.getDefault().post(new EntryExtractedEvent());
                            }
                            // After any failure outFile stays null and the finally block deletes
                            // the working directory, so partial output is discarded.
                            if (!failed) {
                                outFile = CompressionUtils.unwrapSingleFolder(workDir, targetDir);
                                if (outFile == null) {
                                    log.error("Fail to move top dir in working dir to targetDir, "
                                            + workDir.getAbsolutePath() + ", " + targetDir.getAbsolutePath(), null);
                                }
                            }
                        } catch (Exception e) {
                            // Errors from reopening the archive or reading headers land here and
                            // leave the result null.
                            outFile = null;
                            log.error("Failed to uncompress file, path: " + file.getAbsolutePath(), e);
                        } finally {
                            IoUtils.closeQuietly(zipIn);
                            // The stream is closed before the working directory is deleted.
                            FileUtils.deleteRecursively(workDir);
                        }
                    } else {
                        log.error("Failed to create working dir, path: " + extractDir.getAbsolutePath(), null);
                    }
                }
            }
        }

        // A non-null outFile that no longer exists on disk still counts as failure.
        final boolean b = outFile != null && outFile.exists();
        MainThreadHandler.post(new DecompressResultTask(this.presenter, b));
    }
}
