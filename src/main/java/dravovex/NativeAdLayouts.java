/*
 * Factory methods that each build a fresh NativeAdLayout, pairing a native ad layout resource with
 * its placeholder layout. getInstance hands out layout 1.
 */
package dravovex;

import one.browser.video.downloader.web.navigation.R;

public final class NativeAdLayouts {
  /** The default native ad layout (layout 1, as dialogs without a custom ad use it). */
  public static NativeAdLayout getInstance() {
    return nativeAdLayout1();
  }

  public static NativeAdLayout nativeAdLayout1() {
    // The ad layout comes first and the placeholder second, in the order the NativeAdLayout
    // constructor expects.
    return new NativeAdLayout(R.layout.view_ads_native_1, R.layout.view_ads_native_1_placeholder);
  }

  /**
   * Each call allocates a new instance; callers do not share layout objects.
   */
  public static NativeAdLayout nativeAdLayout3() {
    return new NativeAdLayout(R.layout.view_ads_native_3, R.layout.view_ads_native_3_placeholder);
  }

  public static NativeAdLayout nativeAdLayout5() {
    return new NativeAdLayout(R.layout.view_ads_native_5, R.layout.view_ads_native_5_placeholder);
  }

  public static NativeAdLayout nativeAdLayout6() {
    return new NativeAdLayout(R.layout.view_ads_native_6, R.layout.view_ads_native_6_placeholder);
  }
}
