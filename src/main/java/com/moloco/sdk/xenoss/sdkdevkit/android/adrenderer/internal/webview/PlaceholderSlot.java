/*
 * Returns the default content from UiDefaults.defaultContent, called with null and zero arguments
 * and 255, between a composer.w call keyed -1994751775 and composer.E.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UiDefaults;

public final class PlaceholderSlot implements kotlin.jvm.functions.Function2 {
    public static final PlaceholderSlot instance = new PlaceholderSlot();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
        ((Number) obj2).intValue();
        composer.w(-1994751775);
        r1.j_2 composable = UiDefaults.defaultContent(null, null, 0L, 0L, 0L, null, null, composer, 255);
        composer.E();
        return composable;
    }
}
