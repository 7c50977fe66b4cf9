/*
 * Gives the adapter's item callbacks a reference to the documents fragment.
 */
package app.download.ui;

public final class DocumentsBrowserHolder {

    public final DocumentsBrowserFragment fragment;

    public DocumentsBrowserHolder(DocumentsBrowserFragment fragment) {
        this.fragment = fragment;
    }

}
