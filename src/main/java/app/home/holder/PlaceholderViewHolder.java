/*
 * Row holder that binds no child views; it only wraps the given item view.
 */
package app.home.holder;

import android.view.View;

import app.ads.adapter.NativeAdAdapter;

public final class PlaceholderViewHolder extends NativeAdAdapter.DataViewHolder {
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
