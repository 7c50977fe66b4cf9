/*
 * A clickable text span that forwards clicks to an optional listener and draws in a fixed color.
 */
package ui;

import app.dialog.click.ViewClickDispatcher;

import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class ClickableLinkSpan extends ClickableSpan {
   public final SpannableString text;
   public final int linkColor;
   public final View.OnClickListener clickListener;

   /**
    * clickListener may be null, in which case a click only resets the selection.
    */
   public ClickableLinkSpan(ViewClickDispatcher clickListener, SpannableString text, int linkColor) {
      this.clickListener = clickListener;
      this.text = text;
      this.linkColor = linkColor;
   }

   @Override
   public final void onClick(@NonNull View widget) {
      if (this.clickListener != null) {
         this.clickListener.onClick(widget);
      }

      // Setting the selection to position 0 of the text collapses any highlighted range after the
      // click.
      Selection.setSelection(this.text, 0);
   }

   @Override
   public final void updateDrawState(@NonNull TextPaint ds) {
      super.updateDrawState(ds);
      // The color set here replaces the link color that the superclass applies; the rest of the
      // superclass styling stays.
      ds.setColor(this.linkColor);
   }
}
