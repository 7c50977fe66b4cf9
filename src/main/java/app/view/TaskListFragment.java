/*
 * Presenter contract for id-based list actions: show, remove, rename, select or deselect one id,
 * restore or remove arrays of ids, and choose a menu by FilterType or index. handleAction is its
 * only method returning a value, a boolean for a given PermissionRequester.
 */
package app.view;

import app.permission.PermissionRequester;

import app.tabs.model.FilterType;

import app.mvp2.Presenter;

public interface TaskListFragment extends Presenter {

    void showDetailId(final long id);

    void showMenu(final FilterType type);

    void setMenuIndex(final int index);

    void restoreItems(final long[] recipients);

    void removeOne(final long task);

    void renameOne(final long id, final String name);

    void selectOne(final long id);

    void deselectOne(final long id);

    boolean handleAction(final PermissionRequester itemId);

    void removeItems(final long[] recipients);

    void showOne(final long newFilterId);
}
