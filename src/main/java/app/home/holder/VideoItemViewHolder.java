/*
 * Row holder for a video item that caches its title, author and date texts and its thumbnail image
 * and container. Binding code writes the item's data into these fields.
 */
package app.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.adapter.NativeAdAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welvelix.common.ui.view.AspectRatioFrameLayout;

import one.browser.video.downloader.web.navigation.R;

public final class VideoItemViewHolder extends NativeAdAdapter.DataViewHolder {
    public final TextView titleText;
    public final TextView authorText;
    public final TextView dateText;
    public final RoundedImageView thumbnail;
    public final AspectRatioFrameLayout thumbnailLayout;

    public VideoItemViewHolder(@NonNull View itemView) {
        super(itemView);
        // Five fields are looked up once here; each is null if the inflated layout lacks that id,
        // so the layout and these ids must stay in step.
        thumbnail = itemView.findViewById(R.id.thumbnail_iv);
        titleText = itemView.findViewById(R.id.title_tv);
        thumbnailLayout= itemView.findViewById(R.id.thumbnail_layout);
        dateText = itemView.findViewById(R.id.date_tv);
        ImageView authorIcon = itemView.findViewById(R.id.author_iv);
        authorText = itemView.findViewById(R.id.author_tv);
    }
}
