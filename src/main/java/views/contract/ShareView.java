/*
 * A file list view that can also display a share link string.
 */
package views.contract;

public interface ShareView extends FileListView {
    void showShareLink(String shareLink);
}
