package com.belrovio.common.taskresult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Vertical or horizontal LinearLayout whose list of card views starts null.
 */
public class TaskResultView extends LinearLayout {
    public ArrayList cardViews;

    public TaskResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
