/*
 * Deletes one file after a second confirmation, then removes its row from the file manager's
 * adapter: first from the backing path list, then from the display.
 */
package app.callback;

import android.os.Bundle;

import app.ui.CleanAdapter;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import java.io.File;
import java.util.List;

/**
 * 【文件删除二次确认框监听回调】
 * 作用：接收并执行最终的物理删除行为，删除后刷新 UI
 */
public final class FileDeleteCallback implements androidx.fragment.app.FragmentResultListener {
    public final FileManagerActivity activity;
    public final File file;
    public final int position;

    public FileDeleteCallback(FileManagerActivity activity, File file, int position) {
        this.activity = activity;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // Because && short-circuits, delete runs only when confirmed, and the list changes only if
        // delete returned true. A failed delete leaves the row in place.
        if (result.getBoolean("bundle_key_delete_confirmed", false) && file.delete()) {
            CleanAdapter adapter = activity.fileAdapter;
            List<String> list = adapter.filePaths;
            int index = position;
            // position must still equal the file's index in filePaths. remove(int) shifts every
            // later path down by one.
            list.remove(index);
            // 列表前有 11 个固定条目
            adapter.notifyItemRemoved(index + 1 + 10);
        }
    }
}
