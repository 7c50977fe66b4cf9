/*
 * Drives a selection-mode title bar inside an existing root view. The constructor styles the
 * title, wires a close button and inflates a select-all toggle, then hides the bar until fadeIn
 * shows it. Button clicks go through listener classes that call back into the assigned
 * TitleBarListener. updateSelectedCount rewrites the title and swaps the toggle between its select
 * and deselect forms, with allSelected tracking which form is installed.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.drawable.DrawableLoader;
import app.util.DensityUtils;
import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public final class TitleBarController {
    public final TitleBarViews views = new TitleBarViews();
    /**
     * The owner assigns this after construction; while it is null, button clicks do nothing.
     */
    public TitleBarListener listener;
    /**
     * Starts false to match the select-all form that the constructor installs.
     */
    public boolean allSelected = false;

    public TitleBarController(ThemedBaseActivity activity, View rootView) {
        views.rootView = rootView;
        rootView.setBackground(DrawableLoader.loadDrawable(activity, R.color.transparent));

        TextView titleView = rootView.findViewById(R.id.th_tv_title);
        views.titleView = titleView;
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.text_common_color_first));
        titleView.getPaint().setFakeBoldText(true);
        titleView.setVisibility(View.VISIBLE);

        ImageView closeButton = rootView.findViewById(R.id.th_btn_title_left_button);
        views.leftButton = closeButton;
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setImageResource(R.drawable.vt_icon_title_bar_close);
        // Branch 0 of ActionClickListener calls listener.onClose.
        closeButton.setOnClickListener(new ActionClickListener(this, 0));

        LinearLayout buttonContainer = rootView.findViewById(R.id.ll_right_button_container);
        final View rightButtonView = View.inflate(activity, R.layout.th_title_button, null);
        views.rightButton = rightButtonView.findViewById(R.id.ib_right_button);
        rightButtonView.findViewById(R.id.iv_highlight_dot).setVisibility(View.GONE);
        updateSelectButton(activity,views.rightButton, false);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(DensityUtils.dpToPx(10.0F));
        buttonContainer.addView(rightButtonView, layoutParams);
        // The bar starts hidden, and fadeIn makes it visible.
        views.rootView.setVisibility(View.GONE);
    }

    /**
     * Callbacks for the title bar buttons.
     */
    public interface TitleBarListener {
        void onClose();

        void onSelectAll();

        void onDeselectAll();
    }

    public static final class TitleBarViews {
        public View rootView;
        public TextView titleView;
        public ImageView leftButton;
        public ImageView rightButton;
    }

    public void fadeIn() {
        View rootView = views.rootView;
        // Alpha is zeroed before the view becomes visible, so the fade starts from fully
        // transparent.
        rootView.setAlpha(0.0f);
        rootView.setVisibility(View.VISIBLE);
        // Clearing the listener drops any listener that an earlier animation left on this view's
        // shared animator.
        rootView.animate().alpha(1.0f).setDuration(200L).setListener(null);
    }

    /**
     * Each call replaces both handlers on the button. Unselected binds the select icon, a
     * select-all hint and MultiActionClickListener branch 0, which calls onSelectAll. Selected
     * binds the highlighted icon, a deselect-all hint and ToolbarClickListener branch 0, which
     * calls onDeselectAll.
     */
    public void updateSelectButton(ThemedBaseActivity activity,ImageView button, boolean selected) {
        if (!selected) {
            button.setImageResource(R.drawable.vt_icon_select);
            CharSequence hint = activity.getString(R.string.select_all);
            button.setOnLongClickListener(new LongClickToastListener(activity, hint));
            button.setOnClickListener(new MultiActionClickListener(this, 0));
        } else {
            button.setImageResource(R.drawable.vt_icon_select_h);
            CharSequence hint = activity.getString(R.string.deselect_all);
            button.setOnLongClickListener(new LongClickToastListener(activity, hint));
            button.setOnClickListener(new ToolbarClickListener(this, 0));
        }
    }

    public void updateSelectedCount(ThemedBaseActivity activity,int total, int selected) {
        CharSequence text = activity.getString(R.string.vt_selected_count,
                selected + "");
        views.titleView.setText(text);

        // A count at or above total means all are selected; for example, total 5 with selected 5
        // switches to the deselect form, and total 0 with selected 0 also counts as all selected.
        boolean isAllSelected = selected >= total;
        // Listeners are rebuilt only when the state flips, so a repeated count leaves the button
        // untouched.
        if (allSelected != isAllSelected) {
            allSelected = isAllSelected;
            updateSelectButton(activity, views.rightButton, isAllSelected);
        }
    }
}
