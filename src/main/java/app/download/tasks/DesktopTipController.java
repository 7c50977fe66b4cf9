/*
 * Builds and drives a selection title bar from the given view: a bold title with the selected
 * count, a left close button and a right select-all toggle. The constructor wires the views and
 * leaves the bar hidden. show and hide fade it in and out. updateSelectedCount rewrites the title
 * and rebuilds the right button when the all-selected state flips. Left-button taps reach the
 * owner through TipListener.
 */
package app.download.tasks;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.drawable.DrawableLoader;
import app.ui.callbacks.HideOnAnimationEndListener;
import app.ui.listeners.LongClickToastListener;

import app.util.DensityUtils;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;

import license.ui.DemoLicenseMultiActionListener;

import one.browser.video.downloader.web.navigation.R;

public final class DesktopTipController {
    /**
     * Mirrors the state the right button currently shows. It starts false to match the unselected
     * icon set in the constructor, and updateSelectedCount compares against it to skip redundant
     * rebuilds.
     */
    public boolean selectedAll;
    public final TipViews state;
    public TipListener listener;

    public DesktopTipController(OBBaseActivity activity, View view) {
        super();
        this.selectedAll = false;
        this.state = new TipViews();

        this.state.root = view;
        view.setBackground(DrawableLoader.loadDrawable(activity, R.color.transparent));
        this.state.titleView = (TextView) view.findViewById(R.id.th_tv_title);
        this.state.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.state.titleView.setTextColor(ContextCompat.getColor(activity, R.color.text_common_color_first));
        this.state.titleView.getPaint().setFakeBoldText(true);
        this.state.titleView.setVisibility(View.VISIBLE);
        this.state.leftButton = (ImageView) view.findViewById(R.id.th_btn_title_left_button);
        this.state.leftButton.setVisibility(View.VISIBLE);
        this.state.leftButton.setImageResource(R.drawable.ic_vector_head_close);
        this.state.leftButton.setOnClickListener(new ActionClickListener(this));
        LinearLayout rightButtonContainer = (LinearLayout) view.findViewById(R.id.ll_right_button_container);
        View titleButton = View.inflate(activity, R.layout.th_title_button, null);
        // The right button lives in the separately inflated titleButton, so it is looked up there
        // and not in view.
        this.state.rightButton = (ImageView) titleButton.findViewById(R.id.ib_right_button);
        titleButton.findViewById(R.id.iv_highlight_dot).setVisibility(View.GONE);
        this.updateRightButton(activity, this.state.rightButton, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(DensityUtils.dpToPx(activity, 10.0f));
        rightButtonContainer.addView(titleButton, layoutParams);

        // The bar starts hidden, and show() has to be called to display it.
        this.state.root.setVisibility(View.GONE);

    }

    public final void show() {
        final View view = this.state.root;
        // Alpha is set to 0 before the view becomes visible, so the fade always starts from
        // transparent, even if an earlier hide left it partly faded.
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        // ViewPropertyAnimator keeps its listener across animate() calls. Clearing it here stops a
        // listener left by hide from acting at the end of this fade-in.
        view.animate()
                .alpha(1.0f)
                .setDuration(200L)
                .setListener(null);
    }

    public final void hide() {
        final View view = this.state.root;
        // Alpha is forced to 1 first, so the fade-out starts from opaque even when hide is called
        // during a fade-in.
        view.setAlpha(1.0f);
        view.animate()
                .alpha(0.0f)
                .setDuration(200L)
                .setListener(new HideOnAnimationEndListener(view));
    }

    /**
     * Sets the icon, the long-press hint and the click action for one of two states. The selected
     * state shows the deselect hint and uses DemoLicenseMultiActionListener with code 3; the
     * unselected state shows the select hint and uses code 2.
     */
    public final void updateRightButton(OBBaseActivity activity, final ImageView imageView, final boolean selectAll) {
        if (selectAll) {
            imageView.setImageResource(R.drawable.ic_vector_round_selected);
            String description = activity.getString(R.string.deselect_all);
            imageView.setOnLongClickListener(new LongClickToastListener(activity, description));
            imageView.setOnClickListener(new DemoLicenseMultiActionListener(this, 3));
        } else {
            imageView.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
            String description = activity.getString(R.string.select_all);
            imageView.setOnLongClickListener(new LongClickToastListener(activity, description));
            imageView.setOnClickListener(new DemoLicenseMultiActionListener(this, 2));
        }
    }

    public final void updateSelectedCount(final OBBaseActivity activity, final int totalCount, final int selectedCount) {
        // fe_selected_count takes the selected and the total count (%1$d/%2$d).
        final String title = activity.getString(R.string.fe_selected_count,
                selectedCount, totalCount);
        this.state.titleView.setText(title);
        // A selected count at or above the total counts as all selected: 5 of 5 gives true, 4 of 5
        // gives false, and 0 of 0 gives true.
        final boolean areAllSelected = selectedCount >= totalCount;
        // The button is rebuilt only when the all-selected state changes, so repeated count
        // updates keep the same listeners.
        if (this.selectedAll != areAllSelected) {
            this.selectedAll = areAllSelected;
            this.updateRightButton(activity, this.state.rightButton, areAllSelected);
        }
    }

    public static final class TipViews {
        public View root;
        public ImageView leftButton;
        public ImageView rightButton;
        public TextView titleView;
    }

    /**
     * ActionClickListener calls onDeselectAll when the left button is tapped.
     */
    public interface TipListener {
        void onSelectAll();

        void onDeselectAll();

        void onDismiss();
    }
}
