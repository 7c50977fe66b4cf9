package app.manager;

import app.manager.adapter.AppListAdapter;

import java.util.List;

import apps.AppInfo;

/**
 * Host-side state that list components read: items, filter, selection mode and emptiness, plus a
 * reload trigger.
 */
public interface AppManagerCallbacks {
    void reload();

    boolean isSelectionMode();

    boolean isEmpty();

    AppListAdapter.ActivityHost getFilter();

    List<AppInfo> getItems();

    /** The selection changed: the action buttons follow the selected count. */
    void updateButtons();
}
