/*
 * Popup listing three size filters (all, over 1000, over 500), each a row with a text and a tick.
 * The option that matches the current filter is drawn in the primary color with its tick shown. A
 * tap on the all row goes through SizePopupConfirmListener, which resets the highlights, marks
 * that row, notifies dismissListener and dismisses. Every dismiss resets the image select bar's
 * spinner icons.
 */
package app.browser.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import one.browser.video.downloader.web.navigation.R;

public final class SizePopup extends PopupWindow {
    /**
     * Used for color lookups in resetTextColors and highlightOption. When it is null, the
     * constructor returns before any view exists.
     */
    public final Context context;
    public AppCompatTextView allText;
    public AppCompatTextView over1000Text;
    public AppCompatTextView over500Text;
    public AppCompatImageView oneTick;
    public AppCompatImageView twoTick;
    public AppCompatImageView threeTick;
    public View allView;
    public View over1000View;
    public View over500View;
    /**
     * Receives the chosen filter code and label. It is also used on dismiss to reset the bar's
     * spinner icons.
     */
    public SizeLabelSelectListener dismissListener;

    public SizePopup(Context context, int sizeFilter) {
        super(context);
        this.context = context;
        
        if (context == null) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.view_popup_window_size, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());

        allText = view.findViewById(R.id.tv_size_all);
        over1000Text = view.findViewById(R.id.tv_size_over_1000);
        over500Text = view.findViewById(R.id.tv_size_over_500);
        oneTick = view.findViewById(R.id.tick_one);
        twoTick = view.findViewById(R.id.tick_two);
        threeTick = view.findViewById(R.id.tick_three);
        allView = view.findViewById(R.id.view_size_all);
        over1000View = view.findViewById(R.id.view_size_over_1000);
        over500View = view.findViewById(R.id.view_size_over_500);
        
        // Filter codes 10, 11 and 12 select all, over 1000 and over 500; any other code leaves
        // every option unmarked.
        if (sizeFilter == 10) {
            highlightOption(allText, oneTick);
        } else if (sizeFilter == 11) {
            highlightOption(over1000Text, twoTick);
        } else if (sizeFilter == 12) {
            highlightOption(over500Text, threeTick);
        }

        // The all row reports code 10 through SizePopupConfirmListener.
        allView.setOnClickListener(new SizePopupConfirmListener(this));
        over1000View.setOnClickListener(new com.vungle.ads.d_2(this, 1));
        over500View.setOnClickListener(new com.vungle.ads.e_2(this, 1));

        // Set so that closing the popup by any means, including a row tap, resets the spinner
        // icons.
        this.setOnDismissListener(new SizePopupDismissListener(this));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void resetTextColors() {
        Context ctx = this.context;
        allText.setTextColor(ctx.getResources().getColor(R.color.text_common_color_first));
        over1000Text.setTextColor(ctx.getResources().getColor(R.color.text_common_color_first));
        over500Text.setTextColor(ctx.getResources().getColor(R.color.text_common_color_first));
        // Ticks become INVISIBLE rather than GONE, so the rows keep their layout space while a
        // tick is hidden.
        oneTick.setVisibility(View.INVISIBLE);
        twoTick.setVisibility(View.INVISIBLE);
        threeTick.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void highlightOption(AppCompatTextView textView, AppCompatImageView tickView) {
        textView.setTextColor(this.context.getResources().getColor(R.color.primary_color));
        tickView.setVisibility(View.VISIBLE);
    }
}
