/*
 * Renders a mixed settings list through BaseMultiItemQuickAdapter. Each item class reports a type
 * code, and convert casts the item back by that code, so a class and its code must agree. Code 0
 * binds a section header, 1 a switch row, 2 an action row and 3 a button row. DividerItem's code 5
 * has no branch and is left as inflated. Switch rows pass state changes to SwitchCheckListener and
 * clicks to MultiClickListener, and action and button rows attach click and long-click handlers
 * built with their item.
 */
package app.adapter4;

import app.dispatch4.ViewClickListener;

import app.download.ui.MultiClickListener;
import app.download.ui.SettingLongClickListener;
import app.entity.SettingItem;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.applovin.impl.adview.ButtonRowLongClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;

/**
 * 设置列表适配器
 */
public final class SettingsItemAdapter extends BaseMultiItemQuickAdapter {

    public static final class DividerItem implements SettingItem {

        @Override
        public int getItemType() {
            // No case in convert handles 5, so divider rows get no binding.
            return 5;
        }
    }

    /**
     * 设置分组标题
     */
    public static final class SectionItem implements SettingItem {
        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * 可点击操作项
     */
    public static final class ActionItem implements SettingItem {
        public final String title;
        public final String subtitle;
        public ActionCallback callback;

        public ActionItem(String title) {
            this.title = title;
            // The subtitle is always empty from this constructor, so the action row's subtitle
            // text is set to "".
            this.subtitle = "";
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * 开关项
     */
    public static final class SwitchItem implements SettingItem {
        public final String title;
        /**
         * The state shown at bind. It is final, so toggling the switch does not change it, and a
         * later rebind shows this value again.
         */
        public final boolean checked;
        public final SwitchListener listener;
        public final String subtitle;

        public SwitchItem(String title, boolean checked, SwitchListener listener) {
            this.title = title;
            this.checked = checked;
            this.listener = listener;
            // Always empty from this constructor, which leaves the subtitle view hidden in
            // convert.
            this.subtitle = "";
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * 按钮项
     */
    public static final class ButtonItem implements SettingItem {

        @Override
        public int getItemType() {
            return 3;
        }
    }

    public interface SwitchListener {
        /**
         * By default every switch may toggle.
         */
        default boolean shouldToggle(SwitchCompat switchView) {
            return true;
        }

        /**
         * Receives the new checked state as a boxed Boolean.
         */
        void onToggled(Boolean isChecked);
    }

    public interface ActionCallback {

        /**
         * Does nothing unless overridden.
         */
        default void run() {

        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        SettingItem settingItem = (SettingItem) obj;
        switch (settingItem.getItemType()) {
            case 0:
                SectionItem sectionItem = (SectionItem) settingItem;
                baseViewHolder.setText(2131365029, null);
                // Sections after the first get wrap-content layout params on their divider view.
                // The first section's divider is left as inflated.
                if (getItemPosition(sectionItem) != 0) {
                    View divider = baseViewHolder.findView(R.id.settings_item_adapter_divider);
                    // Throws NullPointerException if the layout has no divider view.
                    Objects.requireNonNull(divider);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    divider.setLayoutParams(layoutParams);
                    break;
                }
                break;
            case 1:
                SwitchItem switchItem = (SwitchItem) settingItem;
                baseViewHolder.setText(2131365055, switchItem.title);
                AppCompatTextView subtitleView = (AppCompatTextView) baseViewHolder.getView(R.id.subtitle_view);
                SwitchCompat checkBox = (SwitchCompat) baseViewHolder.getView(R.id.check_box);
                // Detaching the old listener first stops setChecked on a recycled view from firing
                // the previous item's listener.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(switchItem.checked);
                // A new listener is attached on each bind, tied to the item now shown.
                checkBox.setOnCheckedChangeListener(new SwitchCheckListener(switchItem, checkBox));
                checkBox.setOnClickListener(new MultiClickListener(1, switchItem, checkBox));
                String str = switchItem.subtitle;
                // An empty or null subtitle hides the view. Visibility is set both ways because
                // views are recycled.
                if (TextUtils.isEmpty(str)) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(str);
                }
                break;
            case 2:
                ActionItem actionItem = (ActionItem) settingItem;
                baseViewHolder.setText(2131365070, actionItem.title);
                baseViewHolder.setText(2131365198, actionItem.subtitle);
                // The same view gets a click handler built with code 19 and a long-click handler
                // built with code 1, each holding this item.
                baseViewHolder.getView(2131363653).setOnClickListener(new ViewClickListener(actionItem, 19));
                baseViewHolder.getView(2131363653).setOnLongClickListener(new SettingLongClickListener(actionItem, 1));
                baseViewHolder.getView(2131362938).setVisibility(View.GONE);
                AppCompatTextView statusView = (AppCompatTextView) baseViewHolder.getView(R.id.subtitle_view);
                String str2 = null;
                if (TextUtils.isEmpty(str2)) {
                    statusView.setVisibility(View.GONE);
                    break;
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText((CharSequence) null);
                    break;
                }
            case 3:
                ButtonItem buttonItem = (ButtonItem) settingItem;
                baseViewHolder.setText(2131364990, null);
                View view = baseViewHolder.findView(2131364990);
                // Throws NullPointerException if the layout lacks that view, before the cast can
                // fail.
                Objects.requireNonNull(view);
                ((AppCompatTextView) view).setOnLongClickListener(new ButtonRowLongClickListener(buttonItem, 1));
                break;
        }
    }
}
