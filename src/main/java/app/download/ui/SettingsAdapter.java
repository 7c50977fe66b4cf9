/*
 * Binds settings rows of several kinds inside a BaseMultiItemQuickAdapter; each nested SettingItem
 * class reports a fixed view type, and convert casts the item back to that class. Switch rows get
 * a CheckChangeListener for state changes and a ClickDispatcher for taps. Action rows get a
 * ClickDispatcher with code 9 and a type 0 SettingLongClickListener that runs their long-select
 * callback. Hint rows get a type 0 ActionLongClickListener that leaves long presses unconsumed.
 */
package app.download.ui;

import one.browser.video.downloader.web.navigation.R;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import app.dialog.click.ClickDispatcher;
import app.entity.SettingItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

/**
 * convert switches on getItemType: 0 is text, 1 is switch, 2 is action and 3 is hint. HeaderItem
 * (4) and DividerItem (5) fall to the default and bind nothing.
 */
public final class SettingsAdapter extends BaseMultiItemQuickAdapter<SettingItem, BaseViewHolder> {
    public SettingsAdapter() {
    }

    @Override
    protected final void convert(@NonNull final BaseViewHolder helper, final SettingItem _item) {
        final SettingItem item = _item;
        switch (item.getItemType()) {
            case 0:
                final TextItem textItem = (TextItem)item;
                helper.setText(R.id.title, textItem.title);
                // Every text item except the first in the list sizes its split view to wrap
                // content in both directions.
                if (this.getItemPosition(textItem) != 0) {
                    final View value = helper.findView(R.id.split);
                    // Throws NullPointerException if the bound layout has no split view.
                    Objects.requireNonNull(value);
                    ((FrameLayout)value).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                break;
            case 1:
                final SwitchItem switchItem = (SwitchItem)item;
                helper.setText(R.id.subtitle, switchItem.title);
                final AppCompatTextView textView4 = helper.getView(R.id.hint);
                final SwitchCompat switchCompat = helper.getView(R.id.switchView);
                // The state is set from the item on every bind and the listener is replaced, so
                // after this bind, toggles reach the listener of the item now shown.
                switchCompat.setChecked(switchItem.checked);
                switchCompat.setOnCheckedChangeListener(new CheckChangeListener(switchItem, switchCompat));
                switchCompat.setOnClickListener(new ClickDispatcher(switchItem, switchCompat));
                // The flag is not cleared here, so the icon shakes on every bind while it stays
                // true.
                if (switchItem.shouldShake) {
                    final View image = helper.findView(R.id.icon);
                    final AnimatorSet set = new AnimatorSet();
                    final ValueAnimator animator1 = ObjectAnimator.ofFloat(image, "scaleX", 1.0f, 0.98f, 1.0f);
                    final ValueAnimator animator2 = ObjectAnimator.ofFloat(image, "scaleY", 1.0f, 0.98f, 1.0f);
                    // Each axis runs from 1.0 to 0.98 and back, repeated twice more for three
                    // runs. With the 500 ms duration applied to both and a 500 ms start delay, the
                    // shake ends about 2 s after binding.
                    animator1.setRepeatCount(2);
                    animator2.setRepeatCount(2);
                    set.play(animator1).with(animator2);
                    set.setStartDelay(500L);
                    set.setDuration(500L);
                    set.start();
                }
                final String summary = switchItem.summary;
                // A null or empty summary hides the hint view.
                if (TextUtils.isEmpty(summary)) {
                    textView4.setVisibility(View.GONE);
                } else {
                    textView4.setVisibility(View.VISIBLE);
                    textView4.setText(summary);
                }
                break;
            case 2:
                final ActionItem actionItem = (ActionItem)item;
                helper.setText(R.id.text, actionItem.title);
                helper.setText(R.id.summary, actionItem.subtitle);

                final ClickDispatcher clickListener = new ClickDispatcher(actionItem, 9);
                helper.getView(R.id.itemLayout).setOnClickListener(clickListener);

                // Type 0 runs the callback's onLongSelect and consumes the press only when a
                // callback is set.
                final SettingLongClickListener longClickListener = new SettingLongClickListener(actionItem, 0);
                helper.getView(R.id.itemLayout).setOnLongClickListener(longClickListener);

                // The new-tag badge shows only when showBadge is set; items built by the
                // two-argument constructor start without it.
                helper.getView(R.id.new_tag_view).setVisibility(actionItem.showBadge ? View.VISIBLE : View.GONE);
                final AppCompatTextView textView5 = helper.getView(R.id.hint);
                final String hint = actionItem.hint;
                if (TextUtils.isEmpty(hint)) {
                    textView5.setVisibility(View.GONE);
                } else {
                    textView5.setVisibility(View.VISIBLE);
                    textView5.setText(hint);
                }
                break;
            case 3:
                final HintItem hintItem = (HintItem)item;

                // The tip text is cleared on every bind.
                helper.setText(R.id.tip, null);

                final View view = helper.findView(R.id.tip);
                Objects.requireNonNull(view);
                ((AppCompatTextView)view).setOnLongClickListener(new ActionLongClickListener(hintItem, 0));
                break;
            default:
                break;
        }

    }

    public interface ToggleListener {
        /**
         * Receives a boxed Boolean; CheckChangeListener passes the primitive checked state, which
         * autoboxes.
         */
        void onToggled(final Boolean checked);
    }

    /**
     * Both methods default to doing nothing, so an implementer overrides only the gesture it
     * needs; SettingLongClickListener calls onLongSelect.
     */
    public interface ItemActionCallback {
        default void onSelect() {
        }

        default void onLongSelect() {
        }
    }

    public static final class SwitchItem implements SettingItem {
        public final String title;
        public final boolean checked;
        public final ToggleListener listener;
        public final String summary;
        /**
         * Mutable and false after construction, so callers opt in by setting it before the row
         * binds.
         */
        public boolean shouldShake;

        public SwitchItem(final String title, final boolean checked, final String summary, final ToggleListener listener) {
            this.shouldShake = false;
            this.title = title;
            this.checked = checked;
            this.listener = listener;
            this.summary = summary;
        }

        @Override
        public final int getItemType() {
            return 1;
        }
    }

    public static final class HintItem implements SettingItem {
        public HintItem() {
        }

        @Override
        public final int getItemType() {
            return 3;
        }
    }

    public static final class HeaderItem implements SettingItem {
        public HeaderItem() {
        }

        @Override
        public final int getItemType() {
            return 4;
        }
    }

    public static final class TextItem implements SettingItem {


        public TextItem(final String title) {
            this.title = title;
        }

        public final String title;

        @Override
        public final int getItemType() {
            return 0;
        }
    }

    public static final class ActionItem implements SettingItem {
        public ActionItem(final String title, final String subtitle) {
            this.showBadge = false;
            this.title = title;
            this.subtitle = subtitle;
        }

        /**
         * Leaves every field at its default, with null strings, a null callback and no badge, to
         * be filled through the public fields.
         */
        public ActionItem() {
        }

        /**
         * When null, long presses on the row go unconsumed, per SettingLongClickListener.
         */
        public ItemActionCallback callback;
        public String title;
        public String subtitle;
        public String hint;
        public boolean showBadge;

        @Override
        public final int getItemType() {
            return 2;
        }
    }

    public static final class DividerItem implements SettingItem {
        public DividerItem() {
        }

        @Override
        public final int getItemType() {
            return 5;
        }
    }
}
