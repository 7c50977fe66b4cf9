/*
 * Adapts a ButtonClickListener into a one-argument function over ButtonInfo, so each invocation
 * forwards the button straight to the listener's onButtonClick.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonClickListener
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.tracking.buttons.ButtonInfo
import kotlin.jvm.internal.Lambda

class ButtonClickHandler(handler: ButtonClickListener) : Lambda<kotlin.Unit>(1), Function1<ButtonInfo, kotlin.Unit> {
    private val handler = handler

    override fun invoke(button: ButtonInfo) {
        handler.onButtonClick(button)
    }
}
