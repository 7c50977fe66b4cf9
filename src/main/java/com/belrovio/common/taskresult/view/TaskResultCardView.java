/*
 * Base for every task-result card: a CardView with the shared corner radius and background colour
 * that holds one ResultCard. Subclasses fill themselves in bindContent from the card stored by
 * setData, and free their resources in release. setData also makes the card clickable when the
 * card defines a click action.
 */
package com.belrovio.common.taskresult.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.browser.ui2.SwitchClickListener;

import one.browser.video.downloader.web.navigation.R;

import androidx.core.content.ContextCompat;

import model.ResultCard;

public abstract class TaskResultCardView<T extends ResultCard> extends CardView {

    public T data;

    public TaskResultCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskResultCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not forwarded; CardView always receives 0.
        super(context, attrs, 0);
        setRadius(context.getResources().getDimensionPixelSize(R.dimen.common_corner_radius));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.task_result_card_background));
    }

    public abstract void bindContent();

    public abstract void release();

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        // A null card, or a card without onCardClick, leaves the existing clickable state and
        // listener unchanged.
        if (data != null) {
            if (data.onCardClick != null) {
                setClickable(true);
                setOnClickListener(new SwitchClickListener(this, 1));
            }
        }
    }
}
