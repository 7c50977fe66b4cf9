/*
 * Serializable bundle of four lists (video items, playlists, folders, history), each created
 * empty; the references are final, so only their contents change.
 */
package task;

import java.io.Serializable;
import java.util.ArrayList;

public final class TaskLists implements Serializable {
    /**
     * A fixed id keeps data written earlier readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1234567890123456789L;
    public final ArrayList videoItems = new ArrayList<>();
    public final ArrayList playlists = new ArrayList<>();
    public final ArrayList folders = new ArrayList<>();
    public final ArrayList historyItems = new ArrayList<>();
}
