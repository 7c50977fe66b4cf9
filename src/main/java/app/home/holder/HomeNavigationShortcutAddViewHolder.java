/*
 * Row holder for the add-shortcut entry; its click handler writes a debug log and runs only where
 * some caller registers this holder as the listener.
 */
package app.home.holder;

import android.util.Log;
import android.view.View;

import app.ads.adapter.NativeAdAdapter;

public final class HomeNavigationShortcutAddViewHolder extends NativeAdAdapter.DataViewHolder implements View.OnClickListener{
    public HomeNavigationShortcutAddViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {
        Log.d("kli", "onClick: HomeNavigationShortcutAddViewHolder");
    }
}
