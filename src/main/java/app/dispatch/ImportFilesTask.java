/*
 * Runs one of three actions chosen by kind. Kind 0 scans external storage for files of one
 * category and builds a VTFile for each, adding a formatted duration for five video extensions. It
 * then posts the list through MainThreadHandler instead of applying it here. Kind 1 and any other
 * kind forward target and data to static methods on the imported classes.
 */
package app.dispatch;

import android.media.MediaMetadataRetriever;
import android.os.Environment;

import app.lifecycle2.MainThreadHandler;
import app.file2.UrlUtils;
import app.file2.FileUtils;
import com.ironsource.pa_2;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.belnorex.models.VTFile;
import com.belnorex.presenters.VTImportFilesPresenter;
import io.bidmachine.media3.common.SimpleBasePlayer;
import app.download3.DownloadTask;
import ui.listeners.ActionRunnable;
import app.vault.category.FileCategory;

import java.io.File;
import java.util.ArrayList;

public final class ImportFilesTask implements Runnable {
    public final int kind;

    public final Object target;
    public final Object data;

    public ImportFilesTask(int kind, Object target, Object data) {
        this.kind = kind;

        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VTImportFilesPresenter importFilesPresenter = (VTImportFilesPresenter) this.target;
                FileCategory fileCategory = (FileCategory) this.data;

                File sdCardRoot = Environment.getExternalStorageDirectory();
                // If external storage is missing or not a directory, ActionRunnable kind 5 is
                // posted instead, and no list is delivered.
                if (!sdCardRoot.exists() || !sdCardRoot.isDirectory()) {
                    MainThreadHandler.post(new ActionRunnable(importFilesPresenter, 5));
                    return;
                }
                ArrayList<File> fileList = VTImportFilesPresenter.listFilesByType(sdCardRoot, fileCategory);
                ArrayList<VTFile> fileInfoList = new ArrayList<VTFile>();
                for (File file : fileList) {
                    VTFile vtFile = new VTFile();
                    vtFile.path = file.getAbsolutePath();
                    vtFile.name = file.getName();
                    vtFile.lastModified = file.lastModified();
                    vtFile.fileType = FileUtils.getMimeType(file.getName());

                    String durationText;


                    String filePath = file.getAbsolutePath();
                    String suffix = FileUtils.getFileExtension(filePath);
                    // Only these five exact strings, as returned by getFileExtension, get a
                    // duration; a null extension skips the block.
                    if (suffix != null && (suffix.equals("mp4") || suffix.equals("mov") || suffix.equals("mkv") || suffix.equals("ts") || suffix.equals("flv"))) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(filePath);
                            durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        } catch (Exception e) {
                            // Any failure to open the file or read the key leaves durationText
                            // null.
                            durationText = null;
                        } finally {
                            // release runs in finally, so the retriever is freed after both
                            // success and failure; errors from release are ignored.
                            try {
                                mediaMetadataRetriever.release();
                            } catch (Exception e) {
                            }
                        }
                        // The duration key gives milliseconds as text; null or non-numeric text
                        // fails parsing and leaves duration at -1.
                        long duration = -1L;
                        try {
                            duration = Long.parseLong(durationText);
                        } catch (Exception e) {
                        }

                        // Example: "125000" becomes 125 seconds before formatting; the -1 fallback
                        // becomes 0 because integer division truncates toward zero.
                        vtFile.duration = UrlUtils.formatDuration(duration / 1000);
                    }
                    fileInfoList.add(vtFile);
                }
                // ListResultTask kind 0 hands the list to the presenter's view, and the list is
                // posted even when it is empty.
                MainThreadHandler.post(new ListResultTask(importFilesPresenter, fileInfoList, 0));
                break;
            case 1:
                pa_2.b((pa_2) this.target, (LevelPlayBannerAdViewListener) this.data);
                break;
            default:
                SimpleBasePlayer.j((SimpleBasePlayer) this.target, (DownloadTask) this.data);
                break;
        }
    }
}
