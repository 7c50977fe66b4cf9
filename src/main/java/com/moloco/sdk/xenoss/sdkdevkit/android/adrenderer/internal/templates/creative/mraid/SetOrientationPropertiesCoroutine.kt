package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidProperties

/**
 * Updates the orientation properties for the MRAID bridge.
 *
 * @property hub The MRAID communication hub.
 * @property allowOrientationChange Whether to allow orientation changes.
 * @property forceOrientation The forced orientation.
 */
internal class SetOrientationPropertiesCoroutine(
    private val hub: MraidCommunicationHubImpl,
    private val allowOrientationChange: Boolean,
    private val forceOrientation: ForceOrientation,
) {
    /**
     * Emitting into a StateFlow never suspends, and a value equal to the current one does not
     * reach collectors, so repeating the same settings has no effect.
     */
    suspend operator fun invoke() {
        hub.propertiesFlow.emit(
            MraidProperties.OrientationProperties(
                allowOrientationChange = allowOrientationChange,
                forceOrientation = forceOrientation,
            )
        )
    }
}
