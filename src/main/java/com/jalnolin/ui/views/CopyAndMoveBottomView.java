/*
 * A bottom panel that inflates a paste button and a cancel button and lets its owner switch paste
 * between an enabled and a disabled look. Clicks go to a CancelClickListener and a
 * ClickDispatcher, each given this view and an integer code. setPasteEnable toggles the paste
 * button and recolours its icon and label to match.
 */
package com.jalnolin.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import listeners.CancelClickListener;

import app.dispatch2.ClickDispatcher;
import app.movecopy.FragmentHolder;

import one.browser.video.downloader.web.navigation.R;

/**
 * Bottom view with paste and cancel buttons.
 */
public class CopyAndMoveBottomView extends LinearLayout {

    public static final int defaultMode;
    public final LinearLayout pasteButton;
    public final ImageView pasteIcon;
    public final TextView pasteText;
    public FragmentHolder listener;

    static {
        defaultMode = 0;
    }

    public CopyAndMoveBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached straight into this LinearLayout, so the lookups below search the inflated
        // children.
        View panel = inflater.inflate(R.layout.view_move_and_copy, this);
        pasteButton = panel.findViewById(R.id.ll_paste);
        LinearLayout cancelButton =  panel.findViewById(R.id.ll_cancel);
        pasteIcon = (ImageView) panel.findViewById(R.id.iv_paste);
        pasteText = (TextView) panel.findViewById(R.id.tv_paste);
        // The cancel button is held only in a local, so it cannot be changed later through a
        // field.
        cancelButton.setOnClickListener(new CancelClickListener(this, 0));
        pasteButton.setOnClickListener(new ClickDispatcher(this, 23));
    }

    public void setPasteEnable(boolean Enable) {
        Context context = getContext();
        // The null checks make the call do nothing when the context or any paste view is missing,
        // for example if the layout lacks one of the ids.
        if (context == null) {
            return;
        }
        View pasteButton = this.pasteButton;
        if (pasteButton == null || pasteIcon == null || pasteText == null) {
            return;
        }

        // A disabled view does not deliver clicks to its listener. Icon and label receive the same
        // colour, so they dim together.
        pasteButton.setEnabled(Enable);
        int color = ContextCompat.getColor(context,
                Enable ? R.color.fe_common_text_color : R.color.th_bottom_bar_button_disabled);
        pasteIcon.setColorFilter(color);
        pasteText.setTextColor(color);
    }
}
