/*
 * Declares one interface that merges four interfaces from the renderer packages and adds a single
 * no-argument method, b, with no default body.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.w_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.n_2;

public interface f_2 extends com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.e_2,
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.b_2, n_2, w_2 {
    void b();
}
