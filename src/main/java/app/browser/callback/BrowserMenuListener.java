/*
 * Receives edit-mode changes and position-based click, long-click and delete events.
 */
package app.browser.callback;

public interface BrowserMenuListener {

    void onEditModeChanged(boolean multiMode);

    boolean onItemLongClick(int position);

    void onItemClick(int position);

    void onItemDelete(int position);

}
