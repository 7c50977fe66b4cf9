/*
 * A clickable span for the progress dialog's text. It takes its link color from the current theme,
 * and on click it moves the text's selection back to position 0.
 */
package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

import app.browser.ui.ThemeUtils;

public final class ClickableLinkSpan extends ClickableSpan {
    public final ProgressDialogFragment fragment;
    public final SpannableString text;

    public ClickableLinkSpan(ProgressDialogFragment progressDialogFragment, SpannableString spannableString) {
        this.fragment = progressDialogFragment;
        this.text = spannableString;
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);

        // The fragment may have no context when the span is redrawn; in that case the color set by
        // super.updateDrawState stays.
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // The color comes from the theme's colorThSecondary attribute, with th_clickable_span
        // passed as the fallback resource.
        textPaint.setColor(ContextCompat.getColor(context, ThemeUtils.resolveResourceId(R.attr.colorThSecondary, R.color.th_clickable_span, context)));
    }

    @Override
    public final void onClick(@NonNull View view) {
        if (fragment.listener != null) {
            String link = fragment.parameters.link;
        }
        // Collapsing the selection to index 0 leaves no highlighted range on the text after the
        // click.
        Selection.setSelection(text, 0);
    }
}
