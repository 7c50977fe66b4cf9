/*
 * Holds the owning ImageOrVideoBrowserFragment as the adapter's edit-mode listener; showItemGrid
 * attaches a new one to each adapter it builds.
 */
package app.browser.home;

import app.documents.ImageVideoAdapter;

public final class ImageOrVideoItemListener implements ImageVideoAdapter.EditModeListener {

    public final ImageOrVideoBrowserFragment fragment;

    public ImageOrVideoItemListener(ImageOrVideoBrowserFragment fragment) {
        this.fragment = fragment;
    }

}
