/*
 * Click listener shared by two screens, which picks its behaviour from the mode given at
 * construction and casts the owner and data to match. Mode 0 imports a selected list into the
 * current folder of a picker activity. When launcher.check returns 1, the import runs at once on a
 * background executor. Otherwise the selection is stored as pending on the activity and the check
 * is repeated. Any other mode forwards the tapped menu item's id to a bottom bar's listener.
 */
package app.callbacks2;

import android.content.ContentResolver;
import android.view.KeyEvent;
import android.view.View;

import app.log2.BackgroundExecutor;
import app.vault.transfer.FileImportTask;

import com.jalnolin.ui.views.BottomBar;

import java.io.File;
import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    public final Object data;
    public final KeyEvent.Callback owner;
    public final int mode;

    public ActionClickListener(KeyEvent.Callback callback, Object obj, int i2) {
        this.mode = i2;
        this.owner = callback;
        this.data = obj;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        Object obj = this.data;
        KeyEvent.Callback owner = this.owner;
        switch (i) {
            case 0:
                MimeTypeChecker photoSelectActivity = (MimeTypeChecker) owner;
                // Throws NullPointerException right away if the owner is null.
                photoSelectActivity.getClass();
                ArrayList arrayList = (ArrayList) obj;
                if (arrayList != null && arrayList.size() > 0) {
                    String path = photoSelectActivity.getCurrentInfo().path;
                    File file = new File(path);
                    int check = photoSelectActivity.launcher.check(photoSelectActivity, file);
                    if (check == 1) {
                        ContentResolver contentResolver = photoSelectActivity.getContentResolver();
                        FileImportTask task = new FileImportTask(arrayList, contentResolver, photoSelectActivity, photoSelectActivity.getCurrentInfo().path, 2);
                        BackgroundExecutor.executor.execute(task);
                        // The activity finishes right after queuing the import, without waiting
                        // for it to complete.
                        photoSelectActivity.finish();
                    } else {
                        // Stores the state and the selection on the activity before the second
                        // check call, so both are already set whenever that call runs.
                        photoSelectActivity.pendingState = 8;
                        photoSelectActivity.pendingSelection = arrayList;
                        photoSelectActivity.launcher.check(photoSelectActivity, file);
                    }
                }
                return;
            default:
                BottomBar.OnMenuClickListener listener =
                        ((BottomBar) owner).menuClickListener;
                // A bottom bar with no registered listener ignores the tap.
                if (listener != null) {
                    listener.onMenuClick(((BottomBar.MenuItem2) obj).id);
                }
                return;
        }
    }
}
