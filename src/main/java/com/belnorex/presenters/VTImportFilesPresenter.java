/*
 * Collects files for import and starts the import task. listFilesByType walks a directory tree
 * depth first and keeps the regular files that match a FileCategory. The All category, and any
 * category without its own case, uses a fixed list of extensions. showDetail starts an
 * ImportFilesTask for a category while a view is attached.
 */
package com.belnorex.presenters;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import app.lifecycle2.TaskExecutor;

import views.contract.DetailView;
import views.contract.VaultView;

import app.file2.FileUtils;

import app.vault3.VaultFileUtils;

import app.vault.category.FileCategory;

import app.mvp2.BasePresenter;

import app.dispatch.ImportFilesTask;

public class VTImportFilesPresenter extends BasePresenter<VaultView> implements DetailView {

    public static ArrayList listFilesByType(File root, FileCategory type) {
        // The Android/data directory under external storage is skipped, and so is everything below
        // it, so the walk never enters it.
        final String storage =
                Environment.getExternalStorageDirectory() +
                        File.separator + "Android" + File.separator +
                        "data";
        if (root.getAbsolutePath().equals(storage)) {
            return new ArrayList<>();
        }

        ArrayList<File> files = new ArrayList<>();
        // listFiles returns null when root is not a directory or cannot be read, and the result is
        // then an empty list.
        File[] fileList = root.listFiles();
        if (fileList != null) {
            for (File file : fileList) {
                boolean isAccept;
                // isAccept is also computed for directories, but it is used only for regular
                // files.
                switch (type) {

                    case Video:
                        isAccept = VaultFileUtils.isVideoFile(file.getAbsolutePath());
                        break;

                    case Audio:
                        isAccept = VaultFileUtils.isAudioFile(file.getAbsolutePath());
                        break;
                    case Image:
                        isAccept = VaultFileUtils.isImageFile(file.getAbsolutePath());
                        break;
                    case Document:
                        isAccept = VaultFileUtils.isDocumentFile(file.getAbsolutePath());
                        break;
                    case All:
                    default:
                        isAccept = isAcceptedMediaFile(file.getAbsolutePath());
                        break;
                }
                if (file.isDirectory()) {
                    // Matches from a subdirectory are appended in place, so results follow the
                    // directory listing order, depth first.
                    files.addAll(listFilesByType(file, type));
                } else if (file.isFile() && isAccept) {
                    files.add(file);
                }
            }
        }

        return files;
    }

    private static boolean isAcceptedMediaFile(String file) {
        String[] mediaTypes = {"mp4", "mov", "mkv", "ts", "flv", "jpg", "jpeg", "png", "gif", "bmp",
                "tiff", "mp3", "wav", "flac", "m4a", "pdf", "txt", "doc", "docx", "xls",
                "xlsx", "ppt", "pptx", "csv", "zip", "rar", "7z", "apk"};
        String fileType = FileUtils.getFileExtension(file);
        if (fileType != null) {
            for (String mediaType : mediaTypes) {
                // Matching is exact and case-sensitive, so a file matches only if getFileExtension
                // returns the lowercase form listed above.
                if (mediaType.equals(fileType)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showDetail(FileCategory category) {

        if (null == attachedView) {
            return;
        }

        // The task receives 0, this presenter and the category. Only a null view is checked, not
        // its context.
        ImportFilesTask task = new ImportFilesTask(
                0, this, category);
        TaskExecutor.executor.execute(task);
    }

}
