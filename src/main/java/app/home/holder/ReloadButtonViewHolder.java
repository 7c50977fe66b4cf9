/*
 * Row holder that caches the reload button so the adapter can attach its own click handling when
 * binding.
 */
package app.home.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import app.ads.adapter.NativeAdAdapter;

import one.browser.video.downloader.web.navigation.R;

public final class ReloadButtonViewHolder extends NativeAdAdapter.DataViewHolder {
    public final AppCompatButton reloadButton;

    public ReloadButtonViewHolder(@NonNull View itemView) {
        super(itemView);
        // Cached once; null if the layout lacks this id.
        reloadButton = itemView.findViewById(R.id.reload_btn);
    }
}
