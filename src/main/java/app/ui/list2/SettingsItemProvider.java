/*
 * Binds a settings list of four row kinds, chosen by getItemType: header, switch, text and hint.
 * Layouts come in through registerLayout, keyed by the same type numbers. Switch rows connect the
 * item's SwitchCallback to a checked-change listener and to a click listener. Text and hint rows
 * get long-click listeners built from their items. SpacerItem reports type 5, which convert has no
 * case for, so nothing is bound for it.
 */
package app.ui.list2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;

public final class SettingsItemProvider extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /** Registers the layout of one item type. */
    public final void registerLayout(int itemType, int layoutResId) {
        // addItemType maps the type number to the layout the base adapter inflates for rows of
        // that type.
        addItemType(itemType, layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity data) {
        MultiItemEntity entity = data;
        // Types 0 to 3 are bound here; any other type, such as SpacerItem's 5, falls through with
        // nothing set.
        switch (entity.getItemType()) {
            case 0:
                HeaderItem headerItem = (HeaderItem) entity;
                // Sets the header name to null, clearing any text left from a recycled row.
                holder.setText(R.id.tv_function_header_item_name, null);
                View headerLayoutView = holder.findView(R.id.fl_layout);
                Objects.requireNonNull(headerLayoutView);
                // The first bind stores the view's own layout params as a tag under its id, so
                // they can be restored after later binds replace them on a recycled holder.
                if (headerLayoutView.getTag(R.id.fl_layout) == null) {
                    headerLayoutView.setTag(R.id.fl_layout, headerLayoutView.getLayoutParams());
                }
                // Headers after the first get WRAP_CONTENT params; the header at position 0 gets
                // the stored params back.
                if (this.getItemPosition(headerItem) != 0) {
                    View layoutView = headerLayoutView;
                    FrameLayout fl_layout = (FrameLayout) layoutView;
                    fl_layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
                }
                headerLayoutView.setLayoutParams((ViewGroup.LayoutParams) headerLayoutView.getTag(R.id.fl_layout));
                break;
            case 1:
                SwitchItem switchItem = (SwitchItem) entity;
                holder.setText(R.id.tv_item_name, switchItem.title);
                final AppCompatTextView tvHintText = (AppCompatTextView) holder.getView(R.id.tv_description_text);
                final SwitchCompat swFunctionSwitchItemButton = (SwitchCompat) holder.getView(R.id.sw_function_switch_item_button);
                // The switch shows the item's fixed checked value; later changes go to the
                // callback and are not written back to the item.
                swFunctionSwitchItemButton.setChecked(switchItem.checked);
                // Fresh listeners replace the ones left by whichever item the recycled holder
                // showed before.
                swFunctionSwitchItemButton.setOnCheckedChangeListener(
                        new SwitchCheckedListener(switchItem, swFunctionSwitchItemButton));
                swFunctionSwitchItemButton.setOnClickListener(
                        new SwitchClickListener(switchItem, swFunctionSwitchItemButton));
                // With an empty hint, the description view is hidden on every switch row.
                final String hintText = "";
                if (TextUtils.isEmpty(hintText)) {
                    tvHintText.setVisibility(View.GONE);
                    break;
                } else {
                    tvHintText.setVisibility(View.VISIBLE);
                    tvHintText.setText(hintText);
                    break;
                }
            case 2:
                TextItem textItem = (TextItem) entity;
                holder.setText(R.id.tv_left, textItem.title);
                holder.setText(R.id.tv_right, "");
                // A click listener built from the item and the constant 2.
                holder.getView(R.id.ll_item_text).setOnClickListener(
                        new com.moloco.sdk.internal.publisher.nativead.ui.ClickHandler(textItem, 2));
                holder.getView(R.id.ll_item_text).setOnLongClickListener(
                        new TextItemLongClickListener(textItem));
                // Text rows hide the right arrow.
                holder.getView(R.id.img_arrow_right).setVisibility(View.GONE);
                final AppCompatTextView tvHintText2 = (AppCompatTextView) holder.getView(R.id.tv_description_text);
                // TextUtils.isEmpty(null) is true, so the description view is hidden.
                if (TextUtils.isEmpty(null)) {
                    tvHintText2.setVisibility(View.GONE);
                    break;
                } else {
                    tvHintText2.setVisibility(View.VISIBLE);
                    tvHintText2.setText(null);
                    break;
                }
            case 3:
                HintItem hintItem = (HintItem) entity;
                // Clears the end text before attaching the long-click listener to it.
                holder.setText(R.id.tv_end_text, null);
                View endTextView = holder.findView(R.id.tv_end_text);
                // requireNonNull throws NullPointerException at once if the layout has no such
                // view.
                Objects.requireNonNull(endTextView);
                ((AppCompatTextView) endTextView).setOnLongClickListener(
                        new ItemLongClickListener(hintItem));
                break;
        }
    }

    public static final class SpacerItem implements MultiItemEntity {

        @Override
        public int getItemType() {
            return 5;
        }

    }

    public static final class TextItem implements MultiItemEntity {

        public final String title;
        /**
         * Optional and set after construction; TextItemLongClickListener consumes long presses
         * only when it is present.
         */
        public ActionCallback clickCallback;

        public TextItem(String str) {
            this.title = str;
        }

        @Override
        public int getItemType() {
            return 2;
        }

    }

    public static final class HintItem implements MultiItemEntity {

        @Override
        public int getItemType() {
            return 3;
        }

    }

    public static final class HeaderItem implements MultiItemEntity {

        @Override
        public int getItemType() {
            return 0;
        }

    }

    public static final class SwitchItem implements MultiItemEntity {

        public final String title;
        /**
         * Initial checked state applied on each bind; it is final, so toggles never change it.
         */
        public final boolean checked;
        public final SwitchCallback callback;

        public SwitchItem(String title, boolean checked, SwitchCallback callback) {
            this.title = title;
            this.checked = checked;
            this.callback = callback;
        }

        @Override
        public int getItemType() {
            return 1;
        }

    }

    /**
     * Callback whose onAction does nothing by default.
     */
    public interface ActionCallback {
        
        default void onAction() {
        }

    }

    public interface SwitchCallback {
        
        /**
         * Asked after each tap on the switch; returning false makes SwitchClickListener flip the
         * switch back. The default allows every toggle.
         */
        default boolean canToggle(SwitchCompat switchCompat) {
            return true;
        }

        /**
         * Receives the new checked state from SwitchCheckedListener on every change, reverts
         * included.
         */
        void onValueChanged(Boolean bool);

    }

}
