package dravovex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ads.mediation.AdLayoutConfig;

public final class NativeAdLayout {
  /**
   * layoutId goes to AdLayoutConfig. placeholderId is the layout that inflate and inflateInto put
   * on screen.
   */
  public NativeAdLayout(int layoutId, int placeholderId) {
    this.layoutId = layoutId;
    this.placeholderLayoutId = placeholderId;
  }

  public AdLayoutConfig createLayoutConfig() {
    return new AdLayoutConfig(layoutId);
  }

  /** The ad layout config, as createLayoutConfig builds it. */
  public AdLayoutConfig build() {
    return createLayoutConfig();
  }

  /** The same config, under the name some callers use. */
  public AdLayoutConfig getLayoutSpec() {
    return createLayoutConfig();
  }

  /** The ad layout config, as createLayoutConfig builds it. */
  public AdLayoutConfig getLayout() {
    return createLayoutConfig();
  }

  @Nullable
  public View inflate(Context context) {
    return View.inflate(context, placeholderLayoutId, null);
  }

  /** The placeholder view for an ad container, as inflate gives it. */
  @Nullable
  public View createView(Context context) {
    return inflate(context);
  }

  /**
   * Returns false and leaves the container unchanged when inflation yields null. Otherwise it
   * replaces all children with the placeholder, at full width and content height.
   */
  public boolean inflateInto(Context context, ViewGroup container) {
    View placeholder = inflate(context);
    if (placeholder == null) {
      return false;
    }

    container.removeAllViews();
    container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return true;
  }

  public final int layoutId;
  public final int placeholderLayoutId;
}
