/*
 * Renders a mixed settings list in which each item class supplies its own type code and the fields
 * that convert reads. Each type's layout must be registered through registerItemType before the
 * list is shown, because the base adapter inflates rows by type. Switch and text rows attach
 * listener objects that hold their item. Header rows adjust their layout params by their position
 * in the adapter's data.
 */
package app.ui;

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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import app.ui.listener2.ViewClickListener;
import one.browser.video.downloader.web.navigation.R;

/**
 * Binds each settings row by the type code its item returns from getItemType(): 0 header,
 * 1 switch, 2 text, 3 long-click. Any other code, such as 4 or 5, returns without binding anything.
 */
public final class SettingsMultiItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  /**
   * Binds an item type to its row layout, for the screen that fills this adapter (addItemType is
   * protected in the base adapter).
   */
  public final void registerItemType(int type, int layoutResId) {
    addItemType(type, layoutResId);
  }

  @Override
  protected final void convert(@NonNull BaseViewHolder holder, MultiItemEntity data) {
    MultiItemEntity item = data;
    int type = item.getItemType();
    if (type == 0) {
      HeaderItem headerItem = (HeaderItem) item;
      holder.setText(R.id.tv_function_header_item_name, headerItem.title);
      // A nonzero i(headerItem) makes fl_layout wrap its content in both directions (-2 is
      // WRAP_CONTENT); the first header gets the layout's own params back.
      View layout = Objects.requireNonNull(holder.findView(R.id.fl_layout));
      // The layout's original params are saved once in a tag on the view itself. A recycled header
      // view that was given WRAP_CONTENT can then get them back when it is bound at position 0.
      if (layout.getTag(R.id.fl_layout) == null) {
        layout.setTag(R.id.fl_layout, layout.getLayoutParams());
      }
      // getItemPosition looks the header up in the adapter's data, so only the header at index 0
      // keeps the saved params.
      if (getItemPosition(headerItem) != 0) {
        ((FrameLayout) layout).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return;
      }
      layout.setLayoutParams((ViewGroup.LayoutParams) layout.getTag(R.id.fl_layout));
      return;
    } else if (type == 1) {
      SwitchItem switchItem = (SwitchItem) item;
      String str = switchItem.title;
      String str2 = switchItem.description;
      holder.setText(R.id.tv_item_name, str);
      AppCompatTextView textView2 = (AppCompatTextView) holder.getView(R.id.tv_description_text);
      SwitchCompat switchCompat = (SwitchCompat) holder.getView(R.id.sw_function_switch_item_button);
      // The old listener is cleared first, so setting a recycled switch to this item's state does
      // not fire the listener of the row it last showed.
      switchCompat.setOnCheckedChangeListener(null);
      switchCompat.setChecked(switchItem.checked);
      switchCompat.setOnCheckedChangeListener(new SwitchCheckListener(switchItem, switchCompat));
      switchCompat.setOnClickListener(new ViewClickListener(switchItem, switchCompat));
      // Pulses the container's scale 1 → 0.98 → 1. The 500 ms duration on the set applies to each
      // animator, and a repeat count of 2 means three runs, about 1500 ms after a 500 ms delay.
      // The flag is not cleared here, so the pulse plays on every bind while it is true.
      if (switchItem.animate) {
        View container = holder.findView(io.bidmachine.R.id.container);
        AnimatorSet set = new AnimatorSet();
        ValueAnimator scaleX = ObjectAnimator.ofFloat(container, "scaleX", 1.0F, 0.98F, 1.0F);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(container, "scaleY", 1.0F, 0.98F, 1.0F);
        // repeat 2 times for shake scale animation
        scaleX.setRepeatCount(2);
        scaleY.setRepeatCount(2);

        set.play(scaleX).with(scaleY); // to  Happen the same time
        set.setStartDelay(500);
        set.setDuration(500);
        set.start();
      }
      // TextUtils.isEmpty is true for both null and "", and either one hides the description; GONE
      // also removes the space it took.
      if (TextUtils.isEmpty(str2)) {
        textView2.setVisibility(View.GONE);
        return;
      }
      textView2.setVisibility(View.VISIBLE);
      textView2.setText(str2);
      return;
    } else if (type == 2) {
      TextItem textItem = (TextItem) item;
      String str3 = textItem.leftText;
      String str4 = textItem.description;
      holder.setText(R.id.tv_left, str3);
      holder.setText(R.id.tv_right, textItem.rightText);
      // The row's click and long-click listeners both hold textItem, so they act on the item of
      // the current bind.
      holder.getView(R.id.ll_item_text).setOnClickListener(new ActivityClickListener(textItem , 0));
      holder.getView(R.id.ll_item_text).setOnLongClickListener(new HolderLongClickListener(textItem));

      // arrowVisible decides whether the right arrow shows; GONE frees its space for the text.
      holder.getView(R.id.img_arrow_right).setVisibility(
          textItem.arrowVisible ? View.VISIBLE : View.GONE);
      AppCompatTextView textView3 =
          (AppCompatTextView) holder.getView(R.id.tv_description_text);
      if (TextUtils.isEmpty(str4)) {
        textView3.setVisibility(View.GONE);
        return;
      }
      textView3.setVisibility(View.VISIBLE);
      textView3.setText(str4);
      return;
    } else if (type != 3) {
      return;
    }
    LongClickItem longClickItem = (LongClickItem) item;
    // The end text is cleared, and a long-click listener holding the item is attached;
    // requireNonNull throws if the layout lacks tv_end_text.
    holder.setText(R.id.tv_end_text, null);
    ((AppCompatTextView) Objects.requireNonNull(
            holder.findView(R.id.tv_end_text)))
        .setOnLongClickListener(new EmptyLongClickListener(longClickItem));
  }

  public static final class HeaderItem implements MultiItemEntity {

    public final String title;

    public HeaderItem(String title) {
      this.title = title;
    }

    @Override
    public final int getItemType() {
      return 0;
    }
  }

  /**
   * Callback for a changed switch value; the value arrives boxed as a Boolean.
   */
  public interface SwitchCallback {
    void onValueChanged(Boolean bool);
  }

  /**
   * checked is final, so the item keeps the state it was built with; only animate can change after
   * construction.
   */
  public static final class SwitchItem implements MultiItemEntity {

    public boolean animate = false;
    public final String title;
    public final boolean checked;
    public final SwitchCallback listener;

    public final String description;

    public SwitchItem(
        String title,
        boolean checked,
        String description,
        SwitchCallback listener) {
      this.title = title;
      this.checked = checked;
      this.listener = listener;
      this.description = description;
    }

    @Override
    public final int getItemType() {
      return 1;
    }
  }

  public static final class DividerItem implements MultiItemEntity {

    @Override
    public final int getItemType() {
      return 5;
    }
  }

  public static final class PlaceholderItem implements MultiItemEntity {

    @Override
    public final int getItemType() {
      return 4;
    }
  }

  public static final class LongClickItem implements MultiItemEntity {

    @Override
    public final int getItemType() {
      return 3;
    }
  }

  /**
   * Fields are public and mutable, so a screen can use the no-argument constructor and fill them
   * in afterwards; description and arrowVisible default to null and false.
   */
  public static final class TextItem implements MultiItemEntity {
    public String leftText;
    public String rightText;

    public String description;

    public boolean arrowVisible;
    public ItemActionListener listener;

    public TextItem(String leftText, String rightText) {
      this.leftText = leftText;
      this.rightText = rightText;
    }

    public TextItem() {
    }

    @Override
    public final int getItemType() {
      return 2;
    }
  }

  /**
   * Both methods have empty defaults, so an implementer overrides only the ones it needs.
   */
  public interface ItemActionListener {
    default void onOpen() {
    }

    default void onClose() {
    }
  }

}
