/*
 * Passes the item view to the base holder without caching any children. Its onClick handler only
 * writes a debug log line.
 */
package app.browser.holder;

import android.util.Log;
import android.view.View;

import app.ads.adapter.AdRecyclerAdapter;

public final class HomeNavigationAddViewHolder extends AdRecyclerAdapter.ContentViewHolder implements View.OnClickListener {

    public HomeNavigationAddViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public final void onClick(View view) {
        Log.d("", "onClick: HomeNavigationShortcutAddViewHolder");
    }
}
