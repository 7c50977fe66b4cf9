/*
 * Updates a count badge from a Runnable, so the update can be posted to run later, with kind
 * choosing the target type. Kind 0 passes the target and count to a static helper. Any other kind
 * treats the target as the floating button layout and writes the count into its text view.
 */
package app.dispatch4;

import android.view.View;
import android.widget.TextView;

import app.util.LocaleUtils;

import com.inmobi.media.B1_2;
import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;

public final class BadgeCountTask implements Runnable {
   public final Object target;
   public final int count;
   public final int kind;

   @Override
   public final void run() {
      switch(kind) {
         case 0:
            B1_2.y((B1_2)this.target, this.count);
            return;
         default:
            MovableFloatingActionButtonLayout layout = (MovableFloatingActionButtonLayout)this.target;
            // The icon is hidden and the count text is shown,
            // so only one of them is visible.
            layout.detectedVideosErrorIv.setVisibility(View.GONE);
            layout.detectedVideosCountTv.setVisibility(View.VISIBLE);
            TextView countView = layout.detectedVideosCountTv;
            int i = this.count;
            String format;
            // Counts above 999 are shown as an ellipsis
            if (i <= 999) {
               // Digits are formatted with the locale from LocaleUtils. For example, a count of 42
               // becomes "42" and 999 is the largest value printed as digits, so 1000 takes the
               // else branch. Negative counts are printed as digits too.
               format = String.format(LocaleUtils.getLocale(), "%d", i);
            } else {
               format = "···";
            }
            countView.setText(format);
      }
   }

   public BadgeCountTask(Object target, int count, int kind) {
      this.kind = kind;
      this.target = target;
      this.count = count;
   }
}
