/*
 * Caches two SerialNumberTextView children, looked up by two distinct resource IDs, so a row can
 * show a first and a second serial value side by side.
 */
package app.browser.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.ads.adapter.AdRecyclerAdapter;

import com.sollevik.common.ui.view.SerialNumberTextView;

public final class SerialNumberViewHolder extends AdRecyclerAdapter.ContentViewHolder {
    public final SerialNumberTextView firstSerial;
    public final SerialNumberTextView secondSerial;

    public SerialNumberViewHolder(@NonNull View itemView) {
        super(itemView);

        firstSerial = itemView.findViewById(2131364917);
        secondSerial = itemView.findViewById(2131364918);
    }
}
