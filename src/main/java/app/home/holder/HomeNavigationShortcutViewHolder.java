/*
 * Row holder for one navigation shortcut: it caches the favicon and title views and takes taps on
 * the whole row. It mixes two R classes, so the id references below name their package in full to
 * pick the right one. The public pixel size fields are for callers to set and read.
 */
package app.home.holder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.adapter.NativeAdAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welvelix.common.ui.view.SquaredRelativeLayout;

import sg.bigo.ads.R;

public final class HomeNavigationShortcutViewHolder extends NativeAdAdapter.DataViewHolder implements View.OnClickListener{
    public final RoundedImageView favIcon ;
    public final TextView title ;
    public int widthPx;
    public int heightPx;

    public HomeNavigationShortcutViewHolder(@NonNull View itemView) {
        super(itemView);
        SquaredRelativeLayout relativeLayout = itemView.findViewById(R.id.icon_layout);
        // The imported R belongs to another package, so the fully qualified app R is needed here
        // to resolve these ids.
        favIcon = itemView.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_fav_icon);
        title = itemView.findViewById(one.browser.video.downloader.web.navigation.R.id.tv_title);
        // Taps anywhere on the row reach onClick, which only writes a debug log.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.d("kli", "onClick: HomeNavigationShortcutViewHolder");
    }
}
