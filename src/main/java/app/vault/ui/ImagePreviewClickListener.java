/*
 * Click handler that asks the file options fragment to load the thumbnail of its own file into the
 * captured ImageView. The clicked view itself is ignored.
 */
package app.vault.ui;

import android.view.View;
import android.widget.ImageView;

import com.belnorex.fragments.FileOptionsFragment;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final FileOptionsFragment fragment;
    public final ImageView imageView;

    public ImagePreviewClickListener(FileOptionsFragment fileOptionsFragment, ImageView imageView) {
        this.fragment = fileOptionsFragment;
        this.imageView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.loadThumbnail(this.imageView, this.fragment.file);
    }
}
