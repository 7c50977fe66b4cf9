/*
 * Handles a click on one of the four image stars by selecting its index and refreshing the rating
 * dialog's button and message.
 */
package app.ratedialog;

import android.view.View;
import android.widget.ImageView;

public final class StarClickListener implements View.OnClickListener {
   public final RateStarsDialogFragment dialog;
   public final int starIndex;

   public StarClickListener(RateStarsDialogFragment dialog, int starIndex) {
      this.dialog = dialog;
      this.starIndex = starIndex;
   }

   @Override
   public final void onClick(View view) {
      RateStarsDialogFragment fragment = this.dialog;
      // The reset must run first, because it reads the previous index.
      fragment.resetStarSelection();
      int index = this.starIndex;
      fragment.selectedStar = index;
      int[] drawables = fragment.selectedDrawables;
      // The clicked view must be the ImageView for this index.
      if (index < drawables.length) {
         ((ImageView) view).setImageResource(drawables[index]);
      }

      fragment.updateFeedbackButton();
   }
}
