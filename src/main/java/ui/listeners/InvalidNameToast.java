/*
 * Runnable that shows a long toast made of the invalid_name string, a colon and the entry's name.
 * For an entry named "a?b" the text ends in ": a?b".
 */
package ui.listeners;

import android.content.Context;
import android.widget.Toast;

import com.jalnolin.activities.FileExplorerMainActivity;

import files.FileEntry;

import one.browser.video.downloader.web.navigation.R;

public final class InvalidNameToast implements Runnable {
    public final FileExplorerMainActivity owner;
    public final FileEntry entry;

    public InvalidNameToast(FileExplorerMainActivity owner, FileEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void run() {
        Context context = owner;
        Toast.makeText(context, context.getString(R.string.invalid_name)
                + ": " + entry.getName(), Toast.LENGTH_LONG).show();
    }
}
