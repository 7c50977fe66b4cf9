package tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import app.fileops.TaskListener;
import app.util.ObjectCache;
import app.vault.transfer.CloudProvider;

import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.asynchronous.services.CopyAndMoveService;
import com.jalnolin.filesystem.HybridFileParcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Prepares a paste (copy, or move when move is set) of the chosen items into destination: finds
 * the items whose name already exists there. Without such items they go to CopyAndMoveService at
 * once; otherwise the listener's onItemsReady asks the user, whose answer comes back through
 * replaceExisting or skipExisting. The listener hears onFinished when the preparation starts (the
 * hosts show their progress dialog there) and onCancelled once the items are handed on or dropped
 * (the hosts close it and reload).
 */
public class PasteTask extends AsyncTask<Void, Void, ArrayList<HybridFileParcelable>> {

    /** What the user chose for every conflict ("apply to all" ticked). */
    public enum ReplaceMode {
        REPLACE, DO_NOT_REPLACE
    }

    public final Context context;
    public final String destination;
    public final boolean move;
    public final List items;
    public final CloudProvider openMode;
    public final ArrayList<HybridFileParcelable> files = new ArrayList<>();
    public TaskListener taskListener;
    public ReplaceMode replaceMode;

    /** items are the rows chosen in the list (LayoutElement) or files of the listing. */
    public PasteTask(Context context, String destination, boolean move, List items, CloudProvider openMode) {
        this.context = context.getApplicationContext();
        this.destination = destination;
        this.move = move;
        this.items = items;
        this.openMode = openMode;
    }

    @Override
    protected void onPreExecute() {
        if (taskListener != null) {
            taskListener.onFinished();
        }
    }

    @Override
    protected ArrayList<HybridFileParcelable> doInBackground(Void... voids) {
        ArrayList<HybridFileParcelable> existing = new ArrayList<>();
        for (Object item : items) {
            HybridFileParcelable file = item instanceof LayoutElement
                    ? ((LayoutElement) item).toHybridFile() : (HybridFileParcelable) item;
            files.add(file);
            if (new File(destination, file.getName()).exists()) {
                existing.add(file);
            }
        }
        return existing;
    }

    @Override
    protected void onPostExecute(ArrayList<HybridFileParcelable> existing) {
        if (existing.isEmpty()) {
            startPaste(destination, files);
            return;
        }
        if (taskListener != null) {
            StringBuilder names = new StringBuilder();
            for (HybridFileParcelable file : existing) {
                if (names.length() > 0) {
                    names.append("\n");
                }
                names.append(file.getName());
            }
            taskListener.onItemsReady(this, destination, files, existing, names.toString());
        }
    }

    /** Pastes all the files, replacing those of the same name in path. */
    public final void replaceExisting(String path, ArrayList<HybridFileParcelable> files, ArrayList<HybridFileParcelable> existing) {
        startPaste(path, files);
    }

    /** Pastes only the files whose name is free in path. */
    public final void skipExisting(String path, ArrayList<HybridFileParcelable> files, ArrayList<HybridFileParcelable> existing) {
        ArrayList<HybridFileParcelable> rest = new ArrayList<>(files);
        rest.removeAll(existing);
        startPaste(path, rest);
    }

    public final void startPaste(String path, ArrayList<HybridFileParcelable> files) {
        if (!files.isEmpty()) {
            Map<String, List<HybridFileParcelable>> targetPathToFiles = new HashMap<>();
            targetPathToFiles.put(path, files);
            String key = "paste_task_" + System.identityHashCode(this);
            ObjectCache.getInstance().put(targetPathToFiles, key);
            Intent intent = new Intent(context, CopyAndMoveService.class);
            intent.putExtra("data_id", key);
            intent.putExtra("move", move);
            intent.putExtra("root", false);
            intent.putExtra("target_directory", path);
            intent.putExtra("open_mode", openMode.name());
            ContextCompat.startForegroundService(context, intent);
        }
        if (taskListener != null) {
            taskListener.onCancelled();
        }
    }
}
