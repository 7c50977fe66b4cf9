/*
 * Handles a click on the internal-storage area of the usage card. When the adapter's host is set,
 * it records an enter_files_func event with source "internal storage" and opens
 * FileExplorerActivity with intent_key_storage_mode 0. StorageEntryClickListener does the same for
 * the second storage with mode 1.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.EventTracker;
import app.callback.FileManagerHolder;
import com.sollevik.feature.explorer.FileExplorerActivity;

import java.util.HashMap;

public final class InternalStorageClickListener implements View.OnClickListener {
    public final CleanAdapter adapter;

    public InternalStorageClickListener(CleanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        FileManagerHolder holder = this.adapter.host;
        if(holder != null) {
            EventTracker tracker = EventTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("source", "internal storage");
            tracker.trackEvent("enter_files_func", params);
            // The intent starts from the host activity itself, so no new-task flag is needed.
            Context context = holder.activity;
            Intent intent = new Intent(context, FileExplorerActivity.class);
            intent.putExtra("intent_key_storage_mode", 0);
            context.startActivity(intent);
        }
    }
}
