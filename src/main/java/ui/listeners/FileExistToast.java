/*
 * Runnable that shows a short toast with the fileexist string on the owning activity. It has no
 * other effect.
 */
package ui.listeners;

import android.content.Context;
import android.widget.Toast;

import com.jalnolin.activities.FileExplorerMainActivity;

import one.browser.video.downloader.web.navigation.R;

public final class FileExistToast implements Runnable {
    public final FileExplorerMainActivity owner;

    public FileExistToast(FileExplorerMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Context context = owner;
        Toast.makeText(context, context.getString(R.string.fileexist), Toast.LENGTH_SHORT).show();
    }
}
