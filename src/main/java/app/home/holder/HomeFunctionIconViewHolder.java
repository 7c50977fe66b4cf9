/*
 * Row holder for one function icon: it caches the icon, title and red-dot label views and handles
 * taps on the whole row itself. Binding code fills the cached views.
 */
package app.home.holder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.adapter.NativeAdAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import one.browser.video.downloader.web.navigation.R;

public final class HomeFunctionIconViewHolder extends NativeAdAdapter.DataViewHolder implements View.OnClickListener{
    public final RoundedImageView icon;
    public final TextView title;
    public final TextView redDotText;

    public HomeFunctionIconViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_func);
        title = itemView.findViewById(R.id.tv_func);
        redDotText = itemView.findViewById(R.id.tv_red_dot_text);
        // The whole row is clickable and routes taps to this holder, but onClick only writes a
        // debug log.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.d("kli", "onClick:HomeFunctionViewHolder "  );
    }
}
