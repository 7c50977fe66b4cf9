/*
 * FileListView that also reports a moved item's path.
 */
package app.view2;

public interface MoveView extends FileListView {
    void showMoved(String path);
}
