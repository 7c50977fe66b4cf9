/*
 * Passes the item view to the base holder and caches no child views.
 */
package app.browser.holder;

import android.view.View;

import app.ads.adapter.AdRecyclerAdapter;

public final class PlaceholderViewHolder extends AdRecyclerAdapter.ContentViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
