/*
 * Wraps one TextView inflated from a layout and passes text and color calls on to it.
 */
package com.sollevik.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import one.browser.video.downloader.web.navigation.R;

public class SerialNumberTextView extends LinearLayout {

    public final TextView textView;

    public SerialNumberTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_serial_number_text_view, this, true);

        textView = findViewById(R.id.tv_content);
    }

    /**
     * findViewById returns null if the inflated layout has no view with this id, hence the
     * nullable result.
     */
    @Nullable
    public TextView getTextView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
