/*
 * A link span that draws its text in one fixed colour and passes clicks on to a
 * MultiActionClickListener.
 */
package app.browser.ui;

import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.appmanager.listeners.MultiActionClickListener;

public final class ColoredClickableSpan extends ClickableSpan {

    public final MultiActionClickListener listener;
    public final SpannableString textToStyle;
    public final int textColor;


    public ColoredClickableSpan(MultiActionClickListener listener,
                                SpannableString textToStyle,
                                int textColor) {
        this.listener = listener;
        this.textToStyle = textToStyle;
        this.textColor = textColor;
    }

    @Override
    public void onClick(@NonNull View view) {
        listener.onClick(view);
        // Placing the cursor at offset 0 after the listener runs clears any selection range left
        // on the styled text.
        Selection.setSelection(textToStyle, 0);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The superclass applies the link colour and underline, and only the colour is then
        // replaced, so the underline stays.
        super.updateDrawState(ds);
        ds.setColor(textColor);
    }

}
