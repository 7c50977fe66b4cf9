/*
 * Handles a tap on one star. updateStars must run before selectedIndex changes so it restyles the
 * old choice; then the tapped view gets its starImages drawable and the button and title refresh.
 */
package rating;

import android.view.View;
import android.widget.ImageView;

public final class StarClickListener implements View.OnClickListener {
    public final RatingDialogFragment dialog;
    public final int index;

    public StarClickListener(RatingDialogFragment dialogFragment, int index) {
        dialog = dialogFragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        dialog.updateStars();
        dialog.selectedIndex = index;
        if (dialog.selectedIndex < dialog.starImages.length) {
            ((ImageView) view).setImageResource(dialog.starImages[dialog.selectedIndex]);
        }

        dialog.updateRateButton();
    }

}
