package app.compat;

import android.content.Context;
import android.view.View;

import ads.mediation.AdLayoutConfig;

import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;

/**
 * The native ad layouts that each screen uses, under the names its callers use (the layouts
 * themselves are dravovex.NativeAdLayouts): layout 5 for wide screens and primary slots, 6 for
 * compact rows, 3 for small screens of the download lists, 1 for secondary slots and as the
 * default layout of single ad slots (getInstance()).
 */
public final class AdFactory {
    public static final AdFactory instance = new AdFactory();

    public final NativeAdLayout defaultLayout = NativeAdLayouts.nativeAdLayout1();

    public static AdFactory getInstance() {
        return instance;
    }

    public static NativeAdLayout primaryLayout() {
        return NativeAdLayouts.nativeAdLayout5();
    }

    public static NativeAdLayout secondaryLayout() {
        return NativeAdLayouts.nativeAdLayout1();
    }

    public static NativeAdLayout largeLayout() {
        return NativeAdLayouts.nativeAdLayout5();
    }

    public static NativeAdLayout wideLayout() {
        return NativeAdLayouts.nativeAdLayout5();
    }

    public static NativeAdLayout compactLayout() {
        return NativeAdLayouts.nativeAdLayout6();
    }

    /** The ad row of lists that have one size only. */
    public static NativeAdLayout createAdSpec() {
        return NativeAdLayouts.nativeAdLayout6();
    }

    public static NativeAdLayout createLargeScreenAdSpec() {
        return NativeAdLayouts.nativeAdLayout5();
    }

    public static NativeAdLayout largeAdSpec() {
        return NativeAdLayouts.nativeAdLayout5();
    }

    public static NativeAdLayout createSmallScreenAdSpec() {
        return NativeAdLayouts.nativeAdLayout3();
    }

    public static NativeAdLayout smallAdSpec() {
        return NativeAdLayouts.nativeAdLayout3();
    }

    /** The layout config of the default layout. */
    public final AdLayoutConfig createNativeAdLayout() {
        return defaultLayout.build();
    }

    public final AdLayoutConfig createNativeConfig() {
        return defaultLayout.build();
    }

    public final AdLayoutConfig getNativeAdConfig() {
        return defaultLayout.build();
    }

    /** The placeholder of the default layout, shown in an ad container until the ad loads. */
    public final View createPlaceholderView(Context context) {
        return defaultLayout.createView(context);
    }

    public final View createBannerView(Context context) {
        return defaultLayout.createView(context);
    }
}
