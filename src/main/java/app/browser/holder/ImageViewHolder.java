/*
 * Caches the AppCompatImageView inside the item view, found once by resource ID, so binding code
 * can load images into it directly.
 */
package app.browser.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.ads.adapter.AdRecyclerAdapter;

public final class ImageViewHolder extends AdRecyclerAdapter.ContentViewHolder {
    public final AppCompatImageView imageView;

    public ImageViewHolder(@NonNull View itemView) {
        super(itemView);

        imageView = itemView.findViewById(2131362939);
    }
}
