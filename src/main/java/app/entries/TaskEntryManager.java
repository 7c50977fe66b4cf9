package app.entries;

import app.entries.data.TaskEntry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the task entries that background tasks store (PurchaseTask's other types add one built
 * from a token and its text).
 */
public final class TaskEntryManager {
    public final List<TaskEntry> entryStore = new CopyOnWriteArrayList<>();
}
