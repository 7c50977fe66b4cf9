/*
 * Inflates a two-sided spinner bar: a left and a right clickable layer, each with a down-arrow
 * icon, plus a text on the right. Clicks on the layers go to listener objects built with this
 * layout and a code of 1. The code outside can then set spinnerListener, reset the arrows, or
 * update the right-hand text.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.security.ui.DialogActionClickListener;
import app.security.ui.NavigationClickListener;

import one.browser.video.downloader.web.navigation.R;

public class BothSideSpinnerLayout extends ConstraintLayout {

    public final Layer leftLayer;
    public final Layer rightLayer;
    public final AppCompatImageView leftSpinnerImage;
    public final AppCompatImageView rightSpinnerImage;
    public final AppCompatTextView rightText;

    /** Who is told about the spinner sides (ImageSelectBarSpinnerListener); the click listeners cast it. */
    public interface SpinnerListener {
    }

    /**
     * Null until assigned from outside; nothing in this class sets it.
     */
    public SpinnerListener spinnerListener;

    public BothSideSpinnerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        Context mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_both_side_spinner, this);
        rightText = findViewById(R.id.tv_right);
        leftSpinnerImage = findViewById(R.id.img_spinner_left);
        rightSpinnerImage = findViewById(R.id.img_spinner_right);
        leftLayer = findViewById(R.id.left_layer);
        rightLayer = findViewById(R.id.right_layer);
        // Each layer gets its own listener type, both created with this layout and the code 1, so
        // clicks anywhere on a layer's area go to that listener.
        leftLayer.setOnClickListener(new DialogActionClickListener(this, 1));

        rightLayer.setOnClickListener(new NavigationClickListener(this, 1));
    }

    /**
     * Puts both arrows back to the down icon, whatever state they were in before.
     */
    public final void resetSpinnerIcons() {
        leftSpinnerImage.setImageResource(R.drawable.ic_vector_arrow_down);
        rightSpinnerImage.setImageResource(R.drawable.ic_vector_arrow_down);
    }

    /**
     * A left click that opens no popup: the left arrow goes back down at once.
     */
    public final void handleLeftClick() {
        leftSpinnerImage.setImageResource(R.drawable.ic_vector_arrow_down);
    }

    public void setRightText(String rightSpinnerStr) {
        // A null or empty string is ignored and leaves the previous text showing.
        if (rightText == null || TextUtils.isEmpty(rightSpinnerStr)) {
            return;
        }
        rightText.setText(rightSpinnerStr);
    }
}
