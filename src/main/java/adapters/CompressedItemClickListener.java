/*
 * Handles a tap on one entry of an archive listing. The entry with type -1 moves the browser to
 * the parent of its current path. While action mode is active, a tap toggles the entry's selection
 * instead. A directory tap navigates into that directory. A file tap queues extraction of just
 * that entry into the external cache directory and records a file item for its expected location
 * in the browser's file list.
 */
package adapters;

import app.callback.StringUtils;

import app.media.MediaCallbackAdapter;

import paths.PathSeparators;

import app.file.FileItem;

import app.vault.transfer.CloudProvider;

import fragments.BrowserFragment;

import holders.ItemHolder;

import android.view.View;
import android.widget.Toast;

import com.jalnolin.adapters.data.CompressedObjectParcelable;
import com.jalnolin.filesystem.HybridFileParcelable;

import java.io.File;
import java.util.ArrayList;

public final class CompressedItemClickListener implements View.OnClickListener {
    public final CompressedObjectParcelable item;
    public final ItemHolder holder;
    public final int position;
    public final CompressedObjectAdapter adapter;
    public CompressedItemClickListener(CompressedObjectAdapter compressedObjectAdapter, CompressedObjectParcelable parcelable, int position, ItemHolder holder) {
        this.adapter = compressedObjectAdapter;
        this.item = parcelable;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final BrowserFragment browser = adapter.browserFragment;

        // the "go up" entry
        if (item.type == -1) {
            // getParent returns null for a root path, and that null is passed straight to
            // navigateTo.
            File current = new File(browser.currentPath);
            browser.navigateTo(current.getParent());
            return;
        }

        // Selection takes priority over opening, so even directories are only toggled while action
        // mode is on.
        if (browser.actionModeActive) {
            adapter.toggleSelection(holder.frame, position);
        } else if (item.directory) {
            // The last character of a directory path is dropped, e.g. "docs/" becomes "docs"; an
            // empty path would throw here.
            browser.navigateTo(
                    item.path.substring(0, item.path.length() - 1));
        } else {
            // The archive's name without its extension, e.g. "photos.zip" gives "photos"; a name
            // with no dot throws, since lastIndexOf returns -1.
            String s = browser.currentFile.getName().substring(0,
                    browser.currentFile.getName().lastIndexOf("."));
            String extr = StringUtils.join(
                    new StringBuilder().append(browser.getActivity().getExternalCacheDir().getPath()),
                    PathSeparators.separator, s);

            // Backslashes in the entry path become the separator, e.g. "a\b.txt" under "photos"
            // yields ".../photos/a/b.txt".
            final FileItem mainFile = new HybridFileParcelable(
                    MediaCallbackAdapter.concatToBuilder(extr, PathSeparators.separator)
                        .append(item.path.replaceAll("\\\\",
                            PathSeparators.separator)).toString());
            mainFile.mode = CloudProvider.FILE;

            ((ArrayList) browser.fileItems).add(mainFile);
            // Marks the browser's content as changed after the new item is added.
            browser.contentChanged = true;

            Toast.makeText(browser.getContext(), browser.getContext().getString(2131956564),
                    Toast.LENGTH_SHORT).show();

            // Only this entry's path is passed, so just the tapped file is extracted.
            adapter.archiveHelper.extract(browser.getActivity().getExternalCacheDir().getPath(),
                    new String[]{item.path});
        }
    }
}
