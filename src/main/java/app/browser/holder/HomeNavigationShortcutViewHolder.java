/*
 * Caches a shortcut tile's icon and title views, found once by resource ID, and listens for clicks
 * on the whole tile. The click handler only logs. Two mutable counters sit beside the views for
 * binding code to fill in.
 */
package app.browser.holder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.adapter.AdRecyclerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welvelix.common.ui.view.SquaredRelativeLayout;

public final class HomeNavigationShortcutViewHolder extends AdRecyclerAdapter.ContentViewHolder implements View.OnClickListener {
    public final RoundedImageView icon;
    public final TextView title;
    /**
     * Neither counter is assigned in this class, so both stay 0 until a caller sets them.
     */
    public int shortcutCount;
    public int shortcutIndex;

    public HomeNavigationShortcutViewHolder(@NonNull View itemView) {
        super(itemView);

        SquaredRelativeLayout layout = itemView.findViewById(2131362918);

        icon = itemView.findViewById(2131363350);
        title = itemView.findViewById(2131365275);

        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Log.d("", "onClick: HomeNavigationShortcutViewHolder");
    }
}
