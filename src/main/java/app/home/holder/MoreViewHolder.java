/*
 * Row holder that caches the "more" text view for the adapter to fill or hide.
 */
package app.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.adapter.NativeAdAdapter;

import one.browser.video.downloader.web.navigation.R;

public final class MoreViewHolder extends NativeAdAdapter.DataViewHolder {
    public final TextView moreText;

    public MoreViewHolder(@NonNull View itemView) {
        super(itemView);
        // Cached once; null if the layout lacks this id.
        moreText = itemView.findViewById(R.id.more_tv);
    }
}
