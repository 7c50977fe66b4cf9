/*
 * Clickable span that colours and handles a link inside text shown by a ProgressDialogFragment. It
 * keeps the owning fragment so it can reach its listener, parameters and context. It also keeps
 * the spannable, so a click can reset that text's selection.
 */
package com.welvelix.common.ui.dialog;

import ui.ThemeAttrResolver;

import android.content.Context;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public final class TextLinkSpan extends ClickableSpan {

    public final ProgressDialogFragment fragment;
    public final SpannableString spannable;

    public TextLinkSpan(ProgressDialogFragment fragment, SpannableString spannable) {
        this.fragment = fragment;
        this.spannable = spannable;
    }

    @Override
    public final void onClick(@NonNull View view) {
        if (fragment.listener != null) {
            String linkUrl = fragment.parameters.link;
        }

        // Moving the selection to index 0 collapses it, so the tapped text does not stay
        // highlighted.
        Selection.setSelection(spannable, 0);
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);

        Context context = fragment.getContext();
        // Without a context the colour cannot be resolved, so the paint keeps the styling that
        // super applied.
        if (context == null) {
            return;
        }
        // The call gets colorThSecondary together with R.color.text_link. The id it returns goes
        // to getColor, so it must name a colour resource.
        int color = ThemeAttrResolver.resolveResourceId(R.attr.colorThSecondary, R.color.text_link, context);
        textPaint.setColor(ContextCompat.getColor(context, color));
    }
}
