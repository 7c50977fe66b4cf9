/*
 * Caches a row's rounded icon, title and subtitle views, each looked up once by resource ID. The
 * holder registers itself as the row's click listener, but its handler only writes a debug log
 * line and does not act on the click.
 */
package app.browser.holder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.adapter.AdRecyclerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeFunctionViewHolder extends AdRecyclerAdapter.ContentViewHolder implements View.OnClickListener {
    public final RoundedImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public HomeFunctionViewHolder(@NonNull View itemView) {
        super(itemView);

        icon = itemView.findViewById(2131363364);
        title = itemView.findViewById(2131365028);
        subtitle = itemView.findViewById(2131365186);

        // Registering here sends every tap on the whole row to onClick below.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Log.d("", "onClick:HomeFunctionViewHolder ");
    }
}
