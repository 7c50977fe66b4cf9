/*
 * Long-press menu for a web page element. It reads the tab id, link, image URL, link text, current
 * page URL and user agent from its arguments and builds up to two groups of action rows: link
 * actions only for a non-empty link, image actions only for a non-empty image URL. Every row gets
 * an ActionClickListener that carries all six values, so the action id alone decides what a tap
 * does.
 */
package app.dialog;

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

import app.base.BaseDialogFragment;
import com.sollevik.R;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class ContextMenuDialog extends BaseDialogFragment.ActivityDialog<MainActivity> {
    /**
     * Inflates one row without attaching it so the group's layout params apply. It then sets the
     * icon and label from the item, wires the listener with the captured values and appends the
     * row to the group.
     */
    public final void addItem(ActionItem actionItem, LinearLayout linearLayout, long j, String str, String str2, String str3, String str4, String str5) {
        View inflate = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_action, (ViewGroup) linearLayout, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        imageView.setImageResource(actionItem.iconRes);
        textView.setText(actionItem.labelRes);
        inflate.setOnClickListener(new ActionClickListener(this, actionItem, j, str, str2, str3, str4, str5));
        linearLayout.addView(inflate);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_browser_context_menu, viewGroup, false);
        Bundle arguments = getArguments();
        long j = arguments.getLong("from_tab_id");
        String string = arguments.getString("url");
        String string2 = arguments.getString("img_url");
        String string3 = arguments.getString("text");
        // The current page URL becomes the referrer that ActionClickListener passes along for
        // image downloads.
        String string4 = arguments.getString("web_view_current_url");
        String string5 = arguments.getString("user_agent");
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_vg_link);
        if (!TextUtils.isEmpty(string)) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new ActionItem(1, R.drawable.ic_vector_open_in_new_tab, R.string.tab_open_in_new_tab));
            arrayList.add(new ActionItem(2, R.drawable.ic_vector_copy, R.string.copy_link));
            // Copy text appears only when the link has text, so the link group holds three or four
            // rows.
            if (!TextUtils.isEmpty(string3)) {
                arrayList.add(new ActionItem(3, R.drawable.ic_vector_copy2, R.string.copy_text));
            }
            arrayList.add(new ActionItem(4, R.drawable.ic_vector_share2, R.string.share_link));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                addItem((ActionItem) it.next(), linearLayout, j, string, string2, string3, string4, string5);
            }
        }
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.ll_vg_image);
        // The image group always holds exactly two rows, open and download.
        if (!TextUtils.isEmpty(string2)) {
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(new ActionItem(21, R.drawable.ic_vector_open_in_new_tab2, R.string.tab_open_image_in_new_tab));
            arrayList2.add(new ActionItem(22, R.drawable.ic_vector_download, R.string.download_file));
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                addItem((ActionItem) it2.next(), linearLayout2, j, string, string2, string3, string4, string5);
            }
        }
        // The divider between the groups stays only when both are shown. Otherwise it is set to 8,
        // View.GONE, and takes no space.
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string2)) {
            inflate.findViewById(R.id.v_line_link_image).setVisibility(8);
        }
        return inflate;
    }

    /**
     * One menu row: id selects the branch in ActionClickListener, while iconRes and labelRes are
     * the drawable and string resource ids.
     */
    public static final class ActionItem {
        public final int id;
        public final int iconRes;
        public final int labelRes;

        public ActionItem(int i, int i10, int i11) {
            this.id = i;
            this.iconRes = i10;
            this.labelRes = i11;
        }
    }
}
