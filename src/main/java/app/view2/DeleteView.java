/*
 * MainView that also reports a deleted item by its input path.
 */
package app.view2;

public interface DeleteView extends MainView {
    void showDeleted(String inputPath);
}
