/*
 * RecyclerView row holder that keeps the arrow image from the inflated row view for the adapter to
 * change when it binds the row.
 */
package app.home.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.ads.adapter.NativeAdAdapter;

import one.browser.video.downloader.web.navigation.R;

public final class ArrowViewHolder extends NativeAdAdapter.DataViewHolder {
    public final AppCompatImageView arrowIcon;

    public ArrowViewHolder(@NonNull View itemView) {
        super(itemView);
        // Looked up once here so binding reuses the reference; it is null if the layout has no
        // such id.
        arrowIcon = itemView.findViewById(R.id.img_arrow_up_or_down);
    }
}
