/*
 * A single key of a dial pad that stacks a centered title or icon above a small subtitle.
 * onMeasure fills the space it is offered, then sizes its children from the cell size: the title
 * text is half the cell height, the icon fills half the width and half the height, and the
 * subtitle text is 15% of the height. onLayout centers each child horizontally, lifts the title
 * and icon by half the subtitle height, and tucks the subtitle under them. setTheme must run
 * before setTitle or setSubtitle, because those create their TextView the first time and read its
 * colors and fonts from the theme. code holds the key value that the parent reads back on click.
 */
package com.welvelix.common.ui.view.dialpad;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ui.style.TextStyle;

public class DialPadCell extends ViewGroup {

    public int code;
    public TextStyle theme;

    public TextView title;
    public ImageView icon;
    public TextView subtitle;

    public DialPadCell(Context context) {
        super(context);
    }

    public int getCode() {
        return code;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Worked example: h=100, subtitle 20 tall, so dy=-10; a title 50 tall gets yt=25-10=15 and
        // yb=65, and the subtitle then starts at 65-6=59.
        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();

        int xl;
        int yt;
        // yb stays 0 when there is neither title nor icon, so the subtitle then starts 30% of its
        // height above the cell's top edge.
        int yb = 0;

        // Shift title and icon up by half the subtitle height
        int dy = 0;
        if (subtitle != null) {
            dy = -(int) (subtitle.getMeasuredHeight() / 2.0);
        }

        if (title != null) {

            xl = (w - title.getMeasuredWidth()) / 2;
            yt = (h - title.getMeasuredHeight()) / 2 + dy;
            yb = yt + title.getMeasuredHeight();
            title.layout(xl, yt, xl + title.getMeasuredWidth(), yb);
        }

        // If a cell has both a title and an icon, the icon is laid over the title, and the
        // subtitle is placed from the icon's bottom.
        if (icon != null) {

            xl = (w - icon.getMeasuredWidth()) / 2;
            yt = (h - icon.getMeasuredHeight()) / 2 + dy;
            yb = yt + icon.getMeasuredHeight();
            icon.layout(xl, yt, xl + icon.getMeasuredWidth(), yb);
        }

        if (subtitle != null) {
            xl = (w - subtitle.getMeasuredWidth()) / 2;
            // The subtitle slightly overlaps the bottom of the title or icon
            yt = yb - (int) (subtitle.getMeasuredHeight() * 0.3);
            subtitle.layout(xl, yt, xl + subtitle.getMeasuredWidth(), yt + subtitle.getMeasuredHeight());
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
                // In AT_MOST mode the larger of the limit and the minimum is taken, so the cell
                // fills all the room it is offered.
                w = Math.max(widthSize, w);
                break;
            // In UNSPECIFIED mode the suggested minimum size is kept.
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

        if (title != null) {
            // The text size in pixels follows the cell height, e.g. h=120 gives 60px; the
            // unspecified measure then lets the TextView wrap its text.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (h * 0.5f));
            title.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }
        if (icon != null) {
            // The icon gets exactly half of each dimension, e.g. a 90x120 cell gives a 45x60 icon,
            // and FIT_CENTER scaling set by the parent fits the image inside it.
            icon.measure(MeasureSpec.makeMeasureSpec((int) (w * 0.5f), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (h * 0.5f), MeasureSpec.EXACTLY));
        }
        if (subtitle != null) {
            // The subtitle text is 15% of the cell height, e.g. h=120 gives 18px.
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (h * 0.15f));
            subtitle.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }

        setMeasuredDimension(w, h);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSubtitle(String sub) {
        // The first call creates and adds the subtitle view and needs theme set; later calls only
        // replace its text.
        if (subtitle == null) {
            subtitle = new TextView(getContext());
            subtitle.setTextColor(theme.hintColor);
            subtitle.setTypeface(Typeface.create(theme.secondaryFont, Typeface.NORMAL));
            subtitle.setGravity(Gravity.CENTER);
            subtitle.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(subtitle);
        }
        subtitle.setText(sub);
    }

    public void setTheme(TextStyle theme) {
        this.theme = theme;
        // The theme's iconRes becomes the cell's background drawable.
        setBackgroundResource(theme.iconRes);
    }

    public void setTitle(String titleName) {
        // As with the subtitle, the title view is created once and reused on later calls.
        if (title == null) {
            title = new TextView(getContext());
            title.setTextColor(theme.textColor);
            title.setTypeface(Typeface.create(theme.primaryFont, Typeface.NORMAL));
            title.setGravity(Gravity.CENTER);
            title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(title);
        }
        title.setText(titleName);
    }
}
