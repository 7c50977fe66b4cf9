/*
 * A file browser view that can also report one deleted item by name.
 */
package views.contract;

public interface DeleteView extends FileBrowserView {
    void showDeleted(String name);
}
