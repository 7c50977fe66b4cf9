package app.manager;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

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

    AppManagerActivity.Filter getFilter();

    List<AppInfo> getItems();
}
