/*
 * Caches the single TextView of a label row, found once by resource ID when the holder is created.
 */
package app.browser.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.adapter.AdRecyclerAdapter;

public final class LabelViewHolder extends AdRecyclerAdapter.ContentViewHolder {
    public final TextView text;

    public LabelViewHolder(@NonNull View itemView) {
        super(itemView);

        text = itemView.findViewById(2131364010);
    }
}
