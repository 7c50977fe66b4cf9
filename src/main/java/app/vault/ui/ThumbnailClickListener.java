/*
 * On click, asks a FolderOptionsFragment to load a thumbnail for its folder into the given image
 * view.
 */
package app.vault.ui;

import android.view.View;
import android.widget.ImageView;

import com.belnorex.fragments.FolderOptionsFragment;

public final class ThumbnailClickListener implements View.OnClickListener {
    public final FolderOptionsFragment fragment;
    public final ImageView thumbnail;

    public ThumbnailClickListener(FolderOptionsFragment fragment, ImageView thumbnail) {
        this.fragment = fragment;
        this.thumbnail = thumbnail;
    }

    @Override
     final public void onClick(View view) {
        ImageView thumbnail = this.thumbnail;
        FolderOptionsFragment fragment = this.fragment;
        // The folder is read from the fragment at click time, so its current value is used.
        fragment.loadThumbnail(thumbnail, fragment.folder);
    }
}
