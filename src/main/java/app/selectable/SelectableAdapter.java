package app.selectable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter with a selection mode, as the app manager's list adapter uses it: the mode flag,
 * the listener told when the selection changes, and the bind payload that redraws only a row's
 * check mark.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /** Marker compared by identity; a payload other than the size and last-used ones rebinds the row. */
    public static final Object PAYLOAD_SELECTION = new Object();
    public boolean selectionMode;
    public SelectionListener listener;

    /** Told when the selection changes; the adapter hands it to the host activity. */
    public interface SelectionListener {
    }
}
