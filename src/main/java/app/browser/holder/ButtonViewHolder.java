/*
 * Holds one list row's item view and caches its AppCompatButton, looked up once by resource ID
 * when the holder is built, so binding code can reach it directly.
 */
package app.browser.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import app.ads.adapter.AdRecyclerAdapter;

public final class ButtonViewHolder extends AdRecyclerAdapter.ContentViewHolder {
    public final AppCompatButton button;

    public ButtonViewHolder(@NonNull View itemView) {
        super(itemView);

        button = itemView.findViewById(2131364259);
    }
}
