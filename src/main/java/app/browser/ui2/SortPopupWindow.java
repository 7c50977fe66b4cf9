/*
 * Shows a popup with two sort options and marks the chosen one in the primary color with a visible
 * tick, the other in the common text color with its tick hidden. A sizeSort of 0 preselects the
 * first option, any other value the second. Each row gets its own click listener carrying this
 * popup, and the second row's handler re-marks the options, reports index 1 to the listener and
 * dismisses; the listener field must be set by the caller for that report to reach anyone.
 */
package app.browser.ui2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import one.browser.video.downloader.web.navigation.R;

public final class SortPopupWindow extends PopupWindow {
    public SizeSelectListener listener;
    public final Context context;

    public TextView sortTextOne;
    public TextView sortTextTwo;
    public AppCompatImageView tickOne;
    public AppCompatImageView tickTwo;
    public View viewSortOne;
    public View viewSortTwo;

    public SortPopupWindow(Context context, int sizeSort) {
        super(context);
        this.context = context;
        // With a null context the popup has no content and every view field stays null.
        if (context == null) {
            return;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_window_sort, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background lets touches outside the popup dismiss it on platform versions
        // that need one for that.
        setBackgroundDrawable(new ColorDrawable());

        sortTextOne = contentView.findViewById(R.id.sort_text_one);
        sortTextTwo = contentView.findViewById(R.id.sort_text_two);
        tickOne = contentView.findViewById(R.id.tick_one);
        tickTwo = contentView.findViewById(R.id.tick_two);
        viewSortOne = contentView.findViewById(R.id.view_sort_one);
        viewSortTwo = contentView.findViewById(R.id.view_sort_two);

        // For example sizeSort 1 or 2 both select the second option.
        if (sizeSort == 0) {
            updateSortState(sortTextOne, tickOne, sortTextTwo, tickTwo);
        } else {
            updateSortState(sortTextTwo, tickTwo, sortTextOne, tickOne);
        }

        viewSortOne.setOnClickListener(new SwitchClickListener(this, 0));
        viewSortTwo.setOnClickListener(new ViewClickListener(this, 0));
        this.setOnDismissListener(new ItemPopupDismissListener(this));
    }

    public final void updateSortState(TextView onText, AppCompatImageView onTick, 
                                 TextView offText, AppCompatImageView offTick) {
        // INVISIBLE rather than GONE keeps the hidden tick's space, so neither row shifts when the
        // selection moves.
        onText.setTextColor(context.getResources().getColor(R.color.primary_color));
        offText.setTextColor(context.getResources().getColor(R.color.text_common_color_first));
        onTick.setVisibility(View.VISIBLE);
        offTick.setVisibility(View.INVISIBLE);
    }
}
