/*
 * A 3-by-4 phone keypad built from DialPadCell views. populate creates twelve cells from the ten
 * digit defaults plus two keys supplied by the caller. onMeasure keeps the pad's width at 1.1
 * times its height and splits it into cellWidth and cellHeight, and onLayout places the cells row
 * by row. A tap goes to onClick, which can give haptic feedback and passes the cell's code to the
 * DialPadListener; keys whose code is -1 get no listeners. Nothing is laid out until populate has
 * run.
 */
package com.welvelix.common.ui.view.dialpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import ui.style.TextStyle;

import one.browser.video.downloader.web.navigation.R;

public class DialPadView extends ViewGroup implements View.OnClickListener, View.OnTouchListener {

    public final ArrayList<DialPadCell> cells;
    public int cellWidth;
    public int cellHeight;

    /**
     * digitLabels, letterLabels and keyCodes are parallel arrays read at the same index; entry 0
     * ("1") has no letters, and entry 9 is "0" with "+".
     */
    public static final String[] digitLabels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

    public static final String[] letterLabels = {null, "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "+"};

    public static final int[] keyCodes = {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};

    public interface DialPadListener {

        void onKeyPressed(int keyCode);

    }

    public boolean hapticFeedbackEnabled = false;

    public DialPadListener listener;

    /**
     * An iconRes of 0 marks a text key; otherwise the icon is shown instead of the title, and
     * tinted applies the default text color as a color filter.
     */
    public static final class KeyItem implements Comparable {

        public String title;
        public String subtitle;
        public int iconRes;
        public boolean tinted;
        public int code;

        @Override
        public final int compareTo(@NonNull Object o) {
            // Items have no real ordering; every item compares as smaller
            KeyItem another = (KeyItem) o;
            return -1;
        }
    }

    public DialPadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        cells = new ArrayList<>(12);
    }

    /**
     * leftKey, rightKey and theme must be non-null, since their fields are read for every cell;
     * calling this again replaces all earlier cells.
     */
    public final void populate(TextStyle theme, KeyItem leftKey, KeyItem rightKey) {
        if (cells != null && !cells.isEmpty()) {
            for (DialPadCell cell : cells) {
                removeView(cell);
            }
            cells.clear();
        }
        Context context = getContext();
        ArrayList<KeyItem> labels = new ArrayList<>(12);

        for (int i = 0; i < 10; i++) {
            String title = digitLabels[i];
            String subtitle = letterLabels[i];
            int code = keyCodes[i];
            KeyItem keyItem = new KeyItem();
            keyItem.title = title;
            keyItem.subtitle = subtitle;
            keyItem.code = code;
            labels.add(keyItem);
        }
        // After the ten digits, inserting leftKey at 9 pushes "0" to 10, and rightKey is appended
        // at 11, giving 1–9, left, 0, right, so the bottom row is left key, 0, right key.
        labels.add(9, leftKey);
        labels.add(11, rightKey);

        for (int i = 0; i < 12; i++) {
            DialPadCell cell = new DialPadCell(context);
            cell.setTheme(theme);
            KeyItem keyItem = labels.get(i);
            cell.setCode(keyItem.code);
            if (keyItem.iconRes != 0) {
                // A new cell has no icon yet, so an ImageView is always created here and added
                // directly, and the title is never set.
                if (cell.icon == null) {
                    cell.icon = new ImageView(cell.getContext());
                    cell.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (keyItem.tinted) {
                        cell.icon.setColorFilter(ContextCompat.getColor(cell.getContext(), R.color.text_style_default_text));
                    }
                    cell.addView(cell.icon);
                }
                cell.icon.setImageResource(keyItem.iconRes);
            } else {
                cell.setTitle(keyItem.title);
            }
            // Subtitles appear only when the theme is bold; a key without letters, such as "1",
            // gets a null subtitle text.
            if (theme.bold) {
                cell.setSubtitle(keyItem.subtitle);
            }
            // A key with code -1 stays inert: without a click listener, tapping it never reaches
            // onClick.
            if (keyItem.code != -1) {
                cell.setOnClickListener(this);
                cell.setOnTouchListener(this);
            }
            cells.add(cell);
            addView(cell);
        }
    }

    @Override
    public final void onClick(View v) {
        if (hapticFeedbackEnabled) {
            try {
                // These flags make the feedback ignore both the view's setting and the system
                // setting, so hapticFeedbackEnabled alone decides; any exception is swallowed so
                // that the key press still reaches the listener.
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            } catch (Exception ignored) {
            }
        }
        if (listener != null) {
            // The cast holds because this object is registered as click listener only on
            // DialPadCell instances in populate.
            listener.onKeyPressed(((DialPadCell) v).getCode());
        }
    }

    @Override
    public final void onLayout(boolean changed, int i, int j, int k, int l) {
        if (cells.isEmpty()) {
            return;
        }

        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 3; c++) {
                // Cells are stored row by row, e.g. r=3, c=1 reads index 10, the "0" key; all
                // twelve cells must exist.
                DialPadCell child = cells.get(r * 3 + c);
                child.layout(
                        getPaddingLeft() + cellWidth * c,
                        getPaddingTop() + cellHeight * r,
                        getPaddingLeft() + cellWidth * (c + 1),
                        getPaddingTop() + cellHeight * (r + 1));
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w = getSuggestedMinimumWidth();
        int h = getSuggestedMinimumHeight();

        // 默认尽量填满

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                w = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                w = Math.max(widthSize, w);
                break;
            case MeasureSpec.UNSPECIFIED:
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                h = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                h = Math.max(heightSize, h);
                break;
            case MeasureSpec.UNSPECIFIED:
        }

        // Keep the keypad's width at 1.1 times its height
        w = (int) Math.min(w, h * 1.1);

        // h is recomputed from the capped width and truncated, so a width-limited pad also becomes
        // shorter than the space it was offered.
        h = (int) (w / 1.1);
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / 3;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / 4;

        if (!cells.isEmpty()) {
            for (DialPadCell child : cells) {
                // Each cell receives an exact size, which DialPadCell uses to size its own title,
                // icon and subtitle.
                child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
        }

        setMeasuredDimension(w, h);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The cell sizes are recomputed from the final assigned size, using the same formula as
        // onMeasure.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / 3;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / 4;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the cell's normal click handling still
        // ends in onClick.
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            if (!cells.isEmpty()) {
                for (DialPadCell child : cells) {
                    if (child.getCode() != -1) {
                        child.setClickable(true);
                        child.setOnTouchListener(this);
                    }
                }
            }
        } else {
            // Disabling affects every cell, while enabling restores only keys with a real code, so
            // keys with code -1 stay inert.
            for (DialPadCell child : cells) {
                child.setClickable(false);
                child.setOnTouchListener(null);
            }
        }
    }

    public void setOnDialPadListener(DialPadListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.hapticFeedbackEnabled = enabled;
    }
}
