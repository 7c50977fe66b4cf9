/*
 * Caches the views of a media card: a rounded image, title, subtitle, badge text and an
 * AspectRatioFrameLayout. Each is looked up once by resource ID in the constructor and kept in a
 * final field, so adapter binding reads the fields instead of searching the item view on every
 * bind.
 */
package app.browser.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.adapter.AdRecyclerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welvelix.common.ui.view.AspectRatioFrameLayout;

public final class MediaCardViewHolder extends AdRecyclerAdapter.ContentViewHolder {
    public final RoundedImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final TextView badge;
    public final AspectRatioFrameLayout aspectFrame;

    public MediaCardViewHolder(@NonNull View itemView) {
        super(itemView);

        image = itemView.findViewById(2131364769);
        title = itemView.findViewById(2131364792);
        subtitle = itemView.findViewById(2131362423);

        ImageView imageIc = itemView.findViewById(2131362001);
        badge = itemView.findViewById(2131362002);

        aspectFrame = itemView.findViewById(2131364770);
    }
}
