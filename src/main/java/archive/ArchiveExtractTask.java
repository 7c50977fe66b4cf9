/*
 * Runs one of three background jobs chosen by type: handing a JSON object and listener to a
 * native-ad adapter (type 0), renaming a vault file in the database while keeping its extension
 * (type 1), or extracting a rar or zip archive into a directory (any other type). The four untyped
 * fields carry each job's inputs and are cast in run() to match the type. Extraction first scans
 * the archive's entries to see whether it has several top-level items, extracts into a hidden
 * working directory under the target, hands the result to CompressionUtils.unwrapSingleFolder,
 * deletes the working directory, and posts a success flag to the main thread. Any throwable raised
 * inside run() is rethrown unchanged through sneakyThrow.
 */
package archive;

import app.callback.StringUtils;

import app.storage.MultiCallback;

import app.ui.CallbackAdapter;

import app.io.IoUtils;

import app.file2.FileUtils;

import app.lifecycle2.Logger2;

import app.log2.MainThreadRunner;

import app.view2.DeleteView;

import app.vault.db.VaultFileDao;

import app.mvp2.BasePresenter;

import app.core.AppRuntime;

import archive.zip.CompressionUtils;

import archive.zip.PasswordOnlyUnrarCallback;

import archive.zip.ProgressUnrarCallback;

import com.jalnolin.filesystem.HybridFileParcelable;
import com.jalnolin.ui.presenter.FileExplorerPresenter;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.VTImageViewerPresenter;

import file.explorer.unrar.RarEntry;
import file.explorer.unrar.RarFile;

import io.bidmachine.media3.exoplayer.audio.c_2;

import tasks.PresenterTask;

import zipmodel.ZipEntryHeader;

import zipstream.ZipArchiveInputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Instances are immutable and carry one job each; the meaning of owner, subject, extra and text
 * depends on type, so a constructor and the matching case in run() must agree on what each field
 * holds.
 */
public final class ArchiveExtractTask implements Runnable {

    // Selects which task run() performs.
    public final int type;
    /**
     * The object the job acts for: the ad adapter for type 0, a VTImageViewerPresenter for type 1,
     * a FileExplorerPresenter otherwise.
     */
    public final Object owner;
    /**
     * A JSONObject for type 0, a DeleteView supplying the Context for type 1, the archive's
     * HybridFileParcelable otherwise.
     */
    public final Object subject;
    /**
     * The listener for type 0, the new base name without extension for type 1, and the archive
     * password, which may be null, otherwise.
     */
    public final Object extra;
    /**
     * The string argument for type 0, the file's current vault path for type 1, and the target
     * directory path otherwise.
     */
    public final String text;

    /**
     * Fixes type to 0, so this instance always takes the ad branch of run().
     */
    public ArchiveExtractTask(IronSourceNativeAdAdapter ironSourceNativeAdAdapter, JSONObject jSONObject, NativeAdSmashListener nativeAdSmashListener, String str) {
        this.type = 0;
        this.owner = ironSourceNativeAdAdapter;
        this.subject = jSONObject;
        this.extra = nativeAdSmashListener;
        this.text = str;
    }

    @Override
    public final void run() {
        // The outer try lets checked exceptions from any case leave run() unwrapped through
        // sneakyThrow.
        try {
            switch (this.type) {
                case 0:
                    IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) this.owner, (JSONObject) this.subject, (NativeAdSmashListener) this.extra, this.text);
                    return;
                case 1: {
                    String str = this.text;
                    VTImageViewerPresenter vTImageViewerPresenter = (VTImageViewerPresenter) this.owner;
                    Logger2 logger2 = VTImageViewerPresenter.logger4;
                    // A new DAO is built from the view's Context on every run; getByPath is used
                    // without a null check on its result.
                    VaultFileDao vaultFileDao = new VaultFileDao(((DeleteView) this.subject).getContext());
                    VaultFileInfo byPath = vaultFileDao.getByPath(str);
                    String fileExtension = FileUtils.getFileExtension(byPath.path);
                    // The new name is extra plus a dot plus the stored file's extension, so base
                    // name holiday on a file whose extension is mp4 gives holiday.mp4.
                    String appendAll = CallbackAdapter.appendAll(new StringBuilder(), (String) this.extra, ".", fileExtension);
                    // If another file in the same folder already has that name, the b_2 task is
                    // posted to the main thread and nothing in the database changes.
                    if (vaultFileDao.existsInFolder(byPath.folderId, appendAll)) {
                        MainThreadRunner.post(new io.bidmachine.rendering.ad.fullscreen.b_2(vTImageViewerPresenter, 3));
                    } else {
                        // The return value is treated as a row count, so zero means the rename
                        // matched no row.
                        int renameByPath = vaultFileDao.renameByPath(str, appendAll);
                        Logger2 logger22 = VTImageViewerPresenter.logger4;
                        // A failed rename is logged and skips the original-path update and the
                        // success callback.
                        if (renameByPath == 0) {
                            logger22.error("db update videos name failed", null);
                            return;
                        }
                        // The original path, when present, keeps its parent directory and swaps
                        // only the file name, so /a/b/old.mp4 becomes /a/b/holiday.mp4.
                        String originalPath = vaultFileDao.getOriginalPath(str);
                        if (originalPath != null) {
                            File file = new File(originalPath);
                            String newOriginalPath = StringUtils.appendAll(new StringBuilder().append(file.getParentFile()), File.separator, appendAll);
                            // The update is keyed on the old path in text; a zero row count is
                            // only logged and does not stop the callback below.
                            if (vaultFileDao.dbHelper.getWritableDatabase().update("vault_file", MultiCallback.createSingleValue("original_path", newOriginalPath), "path = ? ", new String[]{str}) == 0) {
                                logger22.error("db update videos original path failed", null);
                            }
                        }
                        // Runs the c_2 task with the new name on the main thread after a 300 ms
                        // delay, whether or not the original-path update succeeded.
                        MainThreadRunner.postDelayed(new c_2(6, vTImageViewerPresenter, appendAll), 300L);
                    }
                    return;
                }
                default: {
                    String str = this.text;
                    Logger2 logger23 = FileExplorerPresenter.LOG;
                    FileExplorerPresenter fileExplorerPresenter = (FileExplorerPresenter) this.owner;
                    HybridFileParcelable parcelable = (HybridFileParcelable) this.subject;
                    // The extension chooses the format case-insensitively; any other extension, or
                    // none, skips extraction, leaving extracted null so failure is reported.
                    String fileExtension2 = FileUtils.getFileExtension(parcelable.getPath());
                    File archiveFile = parcelable.getFile();
                    FileExplorerPresenter.LOG.info("decompress, targetDirectory:" + str + ", file:" + archiveFile.getAbsolutePath());
                    String password = (String) this.extra;
                    File extracted = null;
                    if (fileExtension2 != null && fileExtension2.equalsIgnoreCase("rar")) {
                        File targetDir = new File(str);
                        // This adapter is handed to the progress callback for the extraction pass.
                        CallbackAdapter progressAdapter = new CallbackAdapter(27);
                        Logger2 logger24 = CompressionUtils.logger;
                        // A target that is not an existing directory is only logged; extracted
                        // stays null and the run reports failure.
                        if (!targetDir.isDirectory()) {
                            logger24.error("targetDirectory is not directory, path: " + targetDir.getAbsolutePath(), null);
                        } else {
                            RarFile rarFile = new RarFile(archiveFile.getAbsolutePath());
                            PasswordOnlyUnrarCallback passwordOnlyUnrarCallback = new PasswordOnlyUnrarCallback(password);
                            HashSet<String> topLevelNames = new HashSet<>();
                            int entryCount = 0;
                            boolean multipleTopLevel = false;
                            // First pass: count entries and check whether the archive has more than one top-level item.
                            try {
                                // The listing pass uses only the password; an error here is logged
                                // and extraction still goes ahead with whatever counts were
                                // gathered.
                                Iterator iterator = rarFile.listEntries(passwordOnlyUnrarCallback).iterator();
                                while (iterator.hasNext()) {
                                    RarEntry rarEntry = (RarEntry) iterator.next();
                                    if (!multipleTopLevel) {
                                        // The top-level name is the text before the first slash,
                                        // so docs/a.txt and docs/b.txt both give docs, and a
                                        // further readme.txt makes two names; once two are seen,
                                        // names stop being collected but entries are still
                                        // counted.
                                        topLevelNames.add(rarEntry.getName().split("/")[0]);
                                        if (topLevelNames.size() > 1) {
                                            multipleTopLevel = true;
                                        }
                                    }
                                    // The total entry count is later passed to the progress
                                    // callback.
                                    entryCount++;
                                }
                            } catch (Exception e) {
                                logger24.error(null, e);
                            }
                            // Extract into a hidden working dir, then move the result into the target directory.
                            String workDirName = "." + UUID.randomUUID().toString();
                            File workDir = new File(targetDir, workDirName);
                            File extractDir;
                            // With several top-level items the archive is extracted into a folder
                            // named after the archive inside the working dir, so the working dir
                            // holds one folder; with one item, extraction goes straight into the
                            // working dir.
                            if (multipleTopLevel) {
                                String name = archiveFile.getName();
                                if (name != null) {
                                    // 46 is the char code of '.', so photos.rar becomes photos and
                                    // a name with no dot is used whole.
                                    int lastIndexOf = name.lastIndexOf(46);
                                    if (lastIndexOf != -1) {
                                        name = name.substring(0, lastIndexOf);
                                    }
                                }
                                extractDir = new File(workDir, name);
                            } else {
                                extractDir = workDir;
                            }
                            // mkdirs also creates the working dir when extractDir is a child of
                            // it; a false result is logged and nothing is extracted.
                            if (extractDir.mkdirs()) {
                                try {
                                    // The callback gets the password, the progress adapter, a
                                    // one-element int array starting at 0 and the entry total from
                                    // the first pass.
                                    rarFile.extractAll(extractDir.getAbsolutePath(), new ProgressUnrarCallback(password, progressAdapter, new int[]{0}, entryCount));
                                    // A null result from the move leaves extracted null and is
                                    // logged, so the run reports failure.
                                    extracted = CompressionUtils.unwrapSingleFolder(workDir, targetDir);
                                    if (extracted == null) {
                                        logger24.error("Fail to move top dir in working dir to targetDir, " + workDir.getAbsolutePath() + ", " + targetDir.getAbsolutePath(), null);
                                    }
                                } catch (IOException e) {
                                    logger24.error("Error when unrar", e);
                                } finally {
                                    // The working dir is removed on every path once it was
                                    // created, after a successful move as well as after an error.
                                    FileUtils.deleteRecursively(workDir);
                                }
                            } else {
                                logger24.error("Failed to create working dir, path: " + extractDir.getAbsolutePath(), null);
                            }
                        }
                    } else if (fileExtension2 != null && fileExtension2.equalsIgnoreCase("zip")) {
                        File targetDir = new File(str);
                        Logger2 logger25 = CompressionUtils.logger;
                        // As in the rar case, a non-directory target is logged and leads to a
                        // failure report.
                        if (!targetDir.isDirectory()) {
                            logger25.error("targetDirectory is not directory, path: " + targetDir.getAbsolutePath(), null);
                        } else {
                            HashSet<String> topLevelNames = new HashSet<>();
                            boolean multipleTopLevel = false;
                            ZipArchiveInputStream zipStream = null;
                            // First pass: check whether the archive has more than one top-level item.
                            try {
                                FileInputStream fileStream = new FileInputStream(archiveFile);
                                // A null password is passed on as a null char array.
                                char[] passwordChars = password != null ? password.toCharArray() : null;
                                zipStream = new ZipArchiveInputStream(fileStream, passwordChars);
                                ZipEntryHeader header;
                                while ((header = zipStream.getNextEntry()) != null) {
                                    // Once two top-level names are known, remaining entries are
                                    // only read past, not examined.
                                    if (multipleTopLevel) {
                                        continue;
                                    }
                                    topLevelNames.add(header.fileName.split("/")[0]);
                                    if (topLevelNames.size() > 1) {
                                        multipleTopLevel = true;
                                    }
                                }
                            } catch (Exception e) {
                                logger25.error(null, e);
                            } finally {
                                IoUtils.closeQuietly(zipStream);
                            }
                            // Extract into a hidden working dir, then move the result into the target directory.
                            String workDirName = "." + UUID.randomUUID().toString();
                            File workDir = new File(targetDir, workDirName);
                            File extractDir;
                            if (multipleTopLevel) {
                                String name = archiveFile.getName();
                                if (name != null) {
                                    int lastIndexOf = name.lastIndexOf(46);
                                    if (lastIndexOf != -1) {
                                        name = name.substring(0, lastIndexOf);
                                    }
                                }
                                extractDir = new File(workDir, name);
                            } else {
                                extractDir = workDir;
                            }
                            if (extractDir.mkdirs()) {
                                try {
                                    // The new stream is stored in zipStream so the outer finally
                                    // closes it.
                                    FileInputStream fileStream = new FileInputStream(archiveFile);
                                    char[] passwordChars = password != null ? password.toCharArray() : null;
                                    zipStream = new ZipArchiveInputStream(fileStream, passwordChars);
                                    while (true) {
                                        ZipEntryHeader header = zipStream.getNextEntry();
                                        // Reaching the end of the entries is the only way this
                                        // loop moves the result into the target; every break
                                        // before that leaves extracted null.
                                        if (header == null) {
                                            extracted = CompressionUtils.unwrapSingleFolder(workDir, targetDir);
                                            if (extracted == null) {
                                                logger25.error("Fail to move top dir in working dir to targetDir, " + workDir.getAbsolutePath() + ", " + targetDir.getAbsolutePath(), null);
                                            }
                                            break;
                                        }
                                        // Canonical paths resolve .. segments, so an entry such as
                                        // ../x.txt that lands outside extractDir is logged and
                                        // skipped while the loop goes on to the next entry.
                                        if (!isWithinDirectory(extractDir, new File(extractDir, header.fileName))) {
                                            logger25.error("Entry outside extraction directory: " + header.fileName, null);
                                        } else if (header.directory) {
                                            // Failing to create a directory entry ends extraction
                                            // with extracted null.
                                            if (!FileUtils.ensureDirectory(new File(extractDir, header.fileName))) {
                                                logger25.error("Failed to create directory: " + header.fileName, null);
                                                break;
                                            }
                                        } else {
                                            File entryFile = new File(extractDir, header.fileName);
                                            // A slash at index 1 or later means the entry has
                                            // parent folders, so a/b/c.txt gives parent path a/b;
                                            // if that parent cannot be created the loop ends
                                            // without logging.
                                            if (header.fileName.indexOf("/") >= 1) {
                                                String parentPath = header.fileName.substring(0, header.fileName.lastIndexOf("/"));
                                                File parentDir = new File(extractDir, parentPath);
                                                if (!parentDir.exists() && !parentDir.mkdirs()) {
                                                    break;
                                                }
                                            }
                                            // The current entry is copied in 4096-byte chunks
                                            // through a buffered stream until read returns -1.
                                            byte[] buffer = new byte[4096];
                                            BufferedOutputStream bufferedOutputStream = null;
                                            try {
                                                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(entryFile), 4096);
                                                int read;
                                                while ((read = zipStream.read(buffer, 0, 4096)) != -1) {
                                                    bufferedOutputStream.write(buffer, 0, read);
                                                }
                                            } catch (Exception e) {
                                                // A failed entry write deletes the partial file and
                                                // ends the loop, so extracted stays null.
                                                logger25.error("Error when unzip", e);
                                                if (entryFile.exists() && !entryFile.delete()) {
                                                    logger25.error("Error happened, and fail to delete the created file, " + entryFile.getAbsolutePath(), null);
                                                }
                                                break;
                                            } finally {
                                                // A checked exception from flush is ignored and a
                                                // runtime one is rethrown, but close is still
                                                // attempted by closeQuietly.
                                                if (bufferedOutputStream != null) {
                                                    try {
                                                        bufferedOutputStream.flush();
                                                    } catch (RuntimeException e) {
                                                        throw e;
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                                IoUtils.closeQuietly(bufferedOutputStream);
                                            }
                                        }
                                        // An event is posted after each entry that does not end
                                        // the loop, including entries skipped for lying outside
                                        // extractDir.
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new AppRuntime());
                                    }
                                } catch (Exception e) {
                                    // Any exception in the second pass, including IOException from
                                    // the canonical-path check, resets extracted to null so
                                    // failure is reported.
                                    extracted = null;
                                    logger25.error("Failed to uncompress file, path: " + archiveFile.getAbsolutePath(), e);
                                } finally {
                                    IoUtils.closeQuietly(zipStream);
                                    FileUtils.deleteRecursively(workDir);
                                }
                            } else {
                                logger25.error("Failed to create working dir, path: " + extractDir.getAbsolutePath(), null);
                            }
                        }
                    }
                    // Success needs a non-null result that still exists on disk; the flag is
                    // posted to the main thread on every run of this branch, including unsupported
                    // extensions.
                    boolean z = extracted != null && extracted.exists();
                    MainThreadRunner.post(new PresenterTask(3, fileExplorerPresenter, z));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Throwables are rethrown as they are, not wrapped in a RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The caller supplies type; path is stored in text and name in extra, which the extraction
     * case reads as the password.
     */
    public ArchiveExtractTask(BasePresenter basePresenter, Object data, String path, String name, int type) {
        this.type = type;
        this.owner = basePresenter;
        this.subject = data;
        this.text = path;
        this.extra = name;
    }

    /**
     * getCanonicalPath resolves .. and symbolic links before comparing; the base itself counts as
     * inside, and requiring a separator after the base keeps /data/out2 from matching /data/out.
     */
    private static boolean isWithinDirectory(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged; the method
        // never returns, and its RuntimeException return type lets callers write throw
        // sneakyThrow(x) to end a path.
        throw (T) thrown;
    }
}
