/*
 * Row holder that binds no child views; it only wraps the given item view.
 */
package app.home.holder;

import android.view.View;

import app.ads.adapter.NativeAdAdapter;

public final class EmptyViewHolder extends NativeAdAdapter.DataViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
