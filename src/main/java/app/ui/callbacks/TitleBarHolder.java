/*
 * Sets up a file explorer title bar. The constructor looks up the child views, styles the title,
 * and attaches click and long-click listeners that act on the fragment reached through controller.
 * Those listeners keep a reference to this holder and read controller only when tapped, so it can
 * be assigned after construction, and leaving it null makes those taps no-ops. The bar starts
 * hidden, and updateSelectAllButton swaps the select-all icon, tooltip and click handler between
 * the two selection states.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.movecopy.TargetHolder;

import io.bidmachine.R;

import androidx.core.content.ContextCompat;

public final class TitleBarHolder {
    public final Views views = new Views();
    public boolean selectionMode = false;
    public TargetHolder controller;

    public TitleBarHolder(Context context, View container) {
        views.root = container;
        views.titleText = container.findViewById(R.id.title_text);
        views.titleText.setEllipsize(TextUtils.TruncateAt.END);
        views.titleText.setTextColor(ContextCompat.getColor(context, one.browser.video.downloader.web.navigation.R.color.fe_title_bar_text));
        views.titleText.getPaint().setFakeBoldText(true);
        views.titleText.setVisibility(View.VISIBLE);

        views.exitButton = container.findViewById(one.browser.video.downloader.web.navigation.R.id.exit_btn);
        views.exitButton.setVisibility(View.VISIBLE);
        views.exitButton.setImageResource(one.browser.video.downloader.web.navigation.R.drawable.fe_ic_vector_head_close);
        // Action 0 of ActionClickListener exits edit mode on the fragment behind controller.
        views.exitButton.setOnClickListener(new ActionClickListener(this, 0));

        views.selectAllButton = container.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_select_all);
        views.selectIntervalButton = container.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_select_interval);
        // The bar starts in the unselected state, showing the select-all icon and tooltip.
        updateSelectAllButton(context, views.selectAllButton, false);
        // Mode 0 makes a long press show the label as a short toast, vibrate and consume the
        // event.
        views.selectIntervalButton.setOnLongClickListener(new TooltipLongClickListener(context,
                context.getString(one.browser.video.downloader.web.navigation.R.string.select_interval), 0
        ));
        views.selectIntervalButton.setOnClickListener(new IntervalClickListener(TitleBarHolder.this));
        // The root is hidden last, so the whole bar stays out of layout even though its children
        // were made visible above.
        views.root.setVisibility(View.GONE);
    }

    /**
     * A view holds one click listener and one long-click listener, so each call replaces the
     * previous pair instead of adding to it. Both click handlers clear a full selection and select
     * everything otherwise, so the state passed in mainly decides the icon and tooltip.
     */
    public final void updateSelectAllButton(Context context, ImageView imageView, boolean selected) {
        if (!selected) {
            imageView.setImageResource(one.browser.video.downloader.web.navigation.R.drawable.fe_ic_vector_round_unselect_grey_border);
            imageView.setOnLongClickListener(new TooltipLongClickListener(context,
                    context.getString(one.browser.video.downloader.web.navigation.R.string.select_all), 0));
            imageView.setOnClickListener(new SelectAllClickListener(this, 0));
        } else {
            imageView.setImageResource(one.browser.video.downloader.web.navigation.R.drawable.fe_ic_vector_round_selected_list);
            imageView.setOnLongClickListener(new TooltipLongClickListener(context,
                    context.getString(one.browser.video.downloader.web.navigation.R.string.deselect_all), 0));
            imageView.setOnClickListener(new SelectAllToggleClickListener(this, 0));
        }
    }

    public static final class Views {
        public ImageView exitButton;
        public ImageView selectAllButton;
        public ImageView selectIntervalButton;
        public View root;
        public TextView titleText;
    }
}
