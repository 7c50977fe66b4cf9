/*
 * Caches the TextView of a text row, found once by resource ID in the constructor.
 */
package app.browser.holder;

import android.view.View;
import android.widget.TextView;

import app.ads.adapter.AdRecyclerAdapter;

public final class TextViewHolder extends AdRecyclerAdapter.ContentViewHolder {
    public final TextView text;

    public TextViewHolder(View itemView) {
        super(itemView);

        text = itemView.findViewById(2131364083);
    }
}
