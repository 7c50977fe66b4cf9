/*
 * Serves as the selection listener on the documents adapter and carries the fragment that
 * FileOptionClickListener reads back.
 */
package app.browser.home;

import app.documents.FileListAdapter;

public final class DocumentItemListener implements FileListAdapter.SelectionListener {
    public final DocumentsBrowserFragment fragment;

    public DocumentItemListener(DocumentsBrowserFragment fragment) {
        this.fragment = fragment;
    }
}
