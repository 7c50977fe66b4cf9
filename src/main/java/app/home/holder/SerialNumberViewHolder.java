/*
 * Row holder that caches two SerialNumberTextView fields from one row view, so a single row can
 * show two numbered entries side by side.
 */
package app.home.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.ads.adapter.NativeAdAdapter;

import com.sollevik.common.ui.view.SerialNumberTextView;

import one.browser.video.downloader.web.navigation.R;

public final class SerialNumberViewHolder extends NativeAdAdapter.DataViewHolder {
    public final SerialNumberTextView content1;
    public final SerialNumberTextView content2;

    public SerialNumberViewHolder(@NonNull View itemView) {
        super(itemView);
        // Both lookups run once here; each field is null if the layout lacks its id.
        content1 = itemView.findViewById(R.id.tv_content_1);
        content2 = itemView.findViewById(R.id.tv_content_2);
    }
}
