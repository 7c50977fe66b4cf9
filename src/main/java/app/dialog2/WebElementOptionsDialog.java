/*
 * Builds the options sheet for a web element from its fragment arguments. Link rows appear only
 * when "url" is non-empty, and image rows only when "img_url" is non-empty. addOptionView inflates
 * each row from a shared item layout and binds a WebElementOptionClickListener that carries every
 * argument. The row's numeric id decides what a tap does. A divider between the two sections is
 * shown only when both sections exist.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollevik.feature.browser.ui.activity.MainActivity;
import ui.dialog.DialogHostFragment;

import java.util.ArrayList;
import java.util.Iterator;

import one.browser.video.downloader.web.navigation.R;

public class WebElementOptionsDialog extends DialogHostFragment.ActivityHost<MainActivity> {
    /**
     * Immutable description of one row: the id that the click listener dispatches on, plus the
     * icon and title resource ids.
     */
    public static final class OptionItem {
        public final int iconRes;
        public final int id;
        public final int titleRes;

        public OptionItem(int id, int iconRes, int titleRes) {
            this.id = id;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    /**
     * Inflates the item without attaching it, so its layout params come from linearLayout. It
     * fills in the icon and title, binds the click listener, then appends the row, so rows appear
     * in call order.
     */
    public final void addOptionView(OptionItem optionItem, LinearLayout linearLayout, long tabId, String url, String imgUrl, String text, String currentUrl, String userAgent) {
        View inflate = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_list_browser_web_element_option, (ViewGroup) linearLayout, false);
        ((ImageView) inflate.findViewById(R.id.iv_icon)).setImageResource(optionItem.iconRes);
        ((TextView) inflate.findViewById(R.id.tv_title)).setText(optionItem.titleRes);
        inflate.setOnClickListener(new WebElementOptionClickListener(this, optionItem, tabId, url, imgUrl, text, currentUrl, userAgent));
        linearLayout.addView(inflate);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_sheet_browser_web_element_options, viewGroup, false);
        // getArguments() must be non-null. Missing string keys give null, and a missing
        // "from_tab_id" gives 0.
        Bundle arguments = getArguments();
        long tabId = arguments.getLong("from_tab_id");
        String url = arguments.getString("url");
        String imgUrl = arguments.getString("img_url");
        String text = arguments.getString("text");
        String currentUrl = arguments.getString("web_view_current_url");
        String userAgent = arguments.getString("user_agent");
        LinearLayout anchorArea = (LinearLayout) inflate.findViewById(R.id.v_anchor_area);
        // TextUtils.isEmpty treats null and an empty string alike, so a missing url skips every
        // link row.
        if (!TextUtils.isEmpty(url)) {
            ArrayList anchorOptions = new ArrayList();
            anchorOptions.add(new OptionItem(1, R.drawable.ic_vector_browser_add_tab, R.string.text_web_option_open_in_new_tab));
            anchorOptions.add(new OptionItem(2, R.drawable.ic_vector_browser_copy_link, R.string.text_web_option_copy_link_address));
            // Copy-link-text is offered only when the anchor has text, so a link gets three or
            // four rows.
            if (!TextUtils.isEmpty(text)) {
                anchorOptions.add(new OptionItem(3, R.drawable.ic_vector_browser_copy_link_text, R.string.text_web_option_copy_link_text));
            }
            anchorOptions.add(new OptionItem(4, R.drawable.ic_vector_share, R.string.text_web_option_share_link));
            // For example, with url set and text empty, the ids are 1, 2 and 4, producing three
            // rows in that order.
            int size = anchorOptions.size();
            for (int i = 0; i < size; i++) {
                addOptionView((OptionItem) anchorOptions.get(i), anchorArea, tabId, url, imgUrl, text, currentUrl, userAgent);
            }
        }
        LinearLayout imageArea = (LinearLayout) inflate.findViewById(R.id.v_img_area);
        if (!TextUtils.isEmpty(imgUrl)) {
            ArrayList imageOptions = new ArrayList();
            // Image ids start at 21, so they never collide with link ids 1 to 4 in the listener's
            // dispatch.
            imageOptions.add(new OptionItem(21, R.drawable.ic_vector_browser_open_image_in_tab, R.string.text_web_option_open_img_in_new_tab));
            imageOptions.add(new OptionItem(22, R.drawable.ic_vector_browser_download_img, R.string.text_web_option_download_img));
            Iterator it = imageOptions.iterator();
            while (it.hasNext()) {
                addOptionView((OptionItem) it.next(), imageArea, tabId, url, imgUrl, text, currentUrl, userAgent);
            }
        }
        // The divider separates the two sections, so it is hidden unless both
        // exist. An image link with text shows six rows plus the divider.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(imgUrl)) {
            inflate.findViewById(R.id.v_divider).setVisibility(View.GONE);
        }
        return inflate;
    }
}
