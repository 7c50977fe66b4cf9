/*
 * Renames a file when the rename dialog returns, keeping the original extension, and then updates
 * the matching adapter row. The entered name is joined with the old extension and placed in the
 * same parent folder. The rename is tried only when nothing already exists at the new path.
 */
package app.callback;

import android.os.Bundle;

import strings.StringConcat;
import app.ui.CleanAdapter;
import app.file2.FileUtils;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import java.io.File;
import java.util.List;

/**
 * 【文件重命名修改监听回调】
 * 作用：监听自定义命名并写入存储
 */
public final class FileRenameCallback implements androidx.fragment.app.FragmentResultListener {
    public final FileManagerActivity activity;
    public final File file;
    public final int position;

    public FileRenameCallback(FileManagerActivity activity, File file, int position) {
        this.activity = activity;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // Results under any other request key are ignored.
        if (requestKey.equals("request_rename")) {
            String newName = result.getString("key_name");
            final File originalFile = this.file;
            final String path = originalFile.getAbsolutePath();
            File file1 = new File(path);
            // The extension is always re-added. If getFileExtension returns "mp4" for "/x/a.mp4",
            // entering "b" gives "b.mp4" and entering "b.mp4" gives "b.mp4.mp4".
            String newFileName = StringConcat.concat(newName, ".", FileUtils.getFileExtension(path));
            File newFile = new File(StringUtils.appendAll(new StringBuilder().append(file1.getParentFile()),
                    File.separator, newFileName));
            boolean renameSuccess = false;
            // An existing target is never overwritten. renameSuccess stays false, so the list is
            // left unchanged.
            if (!newFile.getAbsoluteFile().exists()) {
                renameSuccess = FileUtils.renameFile(file1, newFile, true);
            }
            if (renameSuccess) {
                CleanAdapter adapter = activity.fileAdapter;
                File varThis = originalFile;
                // The stored path is rebuilt from the original parent and the new name, and it
                // replaces the entry at position.
                String finalPath = new File(varThis.getParentFile() + File.separator + newFileName).getAbsolutePath();
                List<String> list = adapter.filePaths;
                int index = position;
                list.set(index, finalPath);
                // 列表前有 11 个固定条目
                adapter.notifyItemChanged(index + 1 + 10);
            }
        }
    }
}
