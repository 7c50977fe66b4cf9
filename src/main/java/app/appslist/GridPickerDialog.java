/*
 * Shows a two-column grid of media entries to choose as a copy or move destination, reloaded each
 * time the dialog starts. onCreate reads the action, the selection and the image_mode argument.
 * onStart launches a sorted listing whose single reusable listener swaps the adapter's items, and
 * onStop cancels that listing and detaches the listener. Tapping an entry goes through
 * PickerItemListener, which reports the chosen path to the host callback and dismisses the dialog.
 */
package app.appslist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jalnolin.R;
import com.jalnolin.adapters.data.LayoutElement;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cloudsync.FileItemConverter;
import app.cloudsync.SortedLoadTask;
import app.core.AppRuntime;
import app.dialog.click.ViewClickDispatcher;
import app.fileexplorer.PathCallback;
import adapters.LayoutElementAdapter;
import app.prefs.DisplayModePrefs;
import androidx.core.util.Pair;
import app.vault.transfer.CloudProvider;

public class GridPickerDialog extends ThemedDialogBuilder {



    public ArrayList<LayoutElement> selectedElements;
    /**
     * Set to "0" when image_mode is true or absent and to "1" otherwise, then passed as the path
     * argument of the CUSTOM listing.
     */
    public String mode;
    public PathCallback callback;
    /**
     * 1 means copy; any other value shows the move_to title.
     */
    public int action = 1;
    public LayoutElementAdapter adapter;
    /**
     * One shared listener for the select and cancel buttons.
     */
    public final ViewClickDispatcher refreshHandler = new ViewClickDispatcher(this, 21);
    public FileItemConverter loadTask;

    /**
     * A single listener instance reused by every load that onStart begins.
     */
    public final SortedLoadTask.LoadListener loadCallback = new SortedLoadTask.LoadListener() {

        @Override
        public final void onLoaded(Pair<CloudProvider, List<LayoutElement>> layoutElements) {
            adapter.items = (List<LayoutElement>) (List) layoutElements.second;
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PathCallback) {
            this.callback = (PathCallback) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        this.action = args.getInt("action", 1);
        boolean imageMode = args.getBoolean("image_mode", true);
        this.selectedElements = args.getParcelableArrayList("selected_layout_elements");

        this.mode = String.valueOf(imageMode ? 0 : 1);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.picker_grid_dialog, container, false);

        TextView titleView = root.findViewById(R.id.title);
        titleView.setText(this.action == 1 ? R.string.copy_to : R.string.move_to);

        TextView selectButton = root.findViewById(R.id.tv_picker_select);
        selectButton.setOnClickListener(this.refreshHandler);
        TextView cancelButton = root.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this.refreshHandler);
        ThinkRecyclerView mediaListView = root.findViewById(R.id.media_list);
        Context context = root.getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        mediaListView.setLayoutManager(layoutManager);
        this.adapter = new LayoutElementAdapter(true);
        mediaListView.setAdapter(this.adapter);
        // Item taps go to PickerItemListener, which holds this dialog so it can read the action
        // and the selection.
        this.adapter.listener2 = new PickerItemListener(this);

        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();

        Context context = this.getContext();
        // No load starts while the dialog has no context.
        if (context != null) {
            // Any earlier listing is cancelled and detached before a new one starts, so each start
            // shows a fresh list in the current sort order.
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask.listener = null;
            }
            int sortMode = DisplayModePrefs.getSortMode(context);
            loadTask = new FileItemConverter(context, mode, CloudProvider.CUSTOM, sortMode, false);
            loadTask.listener = loadCallback;
            AppRuntime.execute(loadTask, new Void[0]);
        }
    }

    @Override
    public final void onStop() {
        // Stopping cancels the load and drops the reference, so the next onStart always builds a
        // new task.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.listener = null;
            loadTask = null;
        }
        super.onStop();
    }



}
