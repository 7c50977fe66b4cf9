/*
 * Deletes an attached image from the feedback ImageAdapter when clicked. It finds the item by the
 * holder's current binding position instead of one fixed at bind time, so earlier removals do not
 * point it at the wrong image.
 */
package app.ui.callbacks2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

public final class RemoveItemClickListener implements View.OnClickListener {

    private final AdvancedFeedbackActivity.ImageAdapter adapter;
    private final AdvancedFeedbackActivity.ImageViewHolder holder;

    public RemoveItemClickListener(AdvancedFeedbackActivity.ImageAdapter ad, AdvancedFeedbackActivity.ImageViewHolder h) {
        adapter = ad;
        holder = h;
    }

    @Override
    public final void onClick(View v) {
        AdvancedFeedbackActivity.ImageViewHolder h = holder;
        int pos = h.getBindingAdapterPosition();
        // At NO_POSITION the holder is no longer bound, so the click is ignored.
        if (pos != RecyclerView.NO_POSITION) {
            AdvancedFeedbackActivity.ImageAdapter ad = adapter;
            ad.images.remove(pos);
            // A removal at index 3 is reported as a change of that slot, which rebinds it in
            // place. Any other index is reported as a removal, which shifts later rows up.
            if (pos == 3) {
                ad.notifyItemChanged(pos);
            } else {
                ad.notifyItemRemoved(pos);
            }
        }
    }
}
