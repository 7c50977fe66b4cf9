/*
 * Wraps an item view without looking up any children and only passes the view to the base holder.
 */
package app.browser.holder;

import android.view.View;

import app.ads.adapter.AdRecyclerAdapter;

public final class EmptyViewHolder extends AdRecyclerAdapter.ContentViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
