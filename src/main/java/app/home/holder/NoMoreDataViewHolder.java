/*
 * Row holder that caches the text view shown when there is no more data to load.
 */
package app.home.holder;

import android.view.View;
import android.widget.TextView;

import app.ads.adapter.NativeAdAdapter;

import one.browser.video.downloader.web.navigation.R;

public final class NoMoreDataViewHolder extends NativeAdAdapter.DataViewHolder {
    public final TextView noMoreDataText;

    public NoMoreDataViewHolder(View itemView) {
        super(itemView);
        // Cached once; null if the layout lacks this id.
        noMoreDataText = itemView.findViewById(R.id.no_more_data_tv);
    }
}
