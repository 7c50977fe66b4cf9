package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidProperties
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidStateStore
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.RendererWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.RendererEventHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Central communication hub for MRAID (Mobile Rich Media Ad Interface Definitions).
 *
 * This class manages the communication between the web content and native Android components.
 *
 * @property context The Android context for accessing system services.
 * @property renderer The WebView renderer used for displaying ad content.
 * @property eventHandlers Event handlers for various ad-related events.
 */
internal class MraidCommunicationHubImpl(
    private val context: Context,
    private val renderer: RendererWebView,
    private val eventHandlers: RendererEventHandlers,
) : MraidCommunicationHub {

    /** Coroutine scope for handling asynchronous operations */
    private val scope = CoroutineScope(Dispatchers.Main)

    /** Bridge for JavaScript communication */
    private val jsBridge = MraidJsBridge(renderer)

    /** Listener for MRAID events */
    private val eventListener = MraidEventListener(context, this)

    /** Current state of the MRAID creative */
    private var state: MraidState = MraidState.Default

    private val stateStore = MraidStateStore(renderer, context, scope)

    /**
     * Until an orientation call arrives, collectors see orientation changes allowed and no forced
     * orientation.
     */
    val propertiesFlow = MutableStateFlow(
        MraidProperties.OrientationProperties(
            allowOrientationChange = true,
            forceOrientation = ForceOrientation.None,
        )
    )

    /**
     * Callers get a read-only view, so only this hub and the orientation coroutine can emit new
     * values.
     */
    override val properties: StateFlow<MraidProperties.OrientationProperties> =
        propertiesFlow

    /**
     * Initializes the MRAID bridge by sending the initial supports, state and placement type
     * and starting to observe the state store.
     */
    fun initMraidBridge() {
        // Set the initial state
        state = MraidState.Default
        /**
         *   Sets the values of the supported features in the environment.
         */
        jsBridge.runJs("mraidbridge.setSupports(false,false,false,false,true)")

        // Send the state to the bridge
        jsBridge.runJs("mraidbridge.setState(${JSONObject.quote(state.value)})")

        // Send the placement type to the bridge
        jsBridge.runJs("mraidbridge.setPlacementType(${JSONObject.quote("interstitial")})")

        // Applies the store's current script at once, so the bridge has a state before any
        // collector runs.
        jsBridge.applyStateScript(stateStore.state.value.script)

        // Each collect suspends for the life of the scope and never returns, so each stream needs
        // its own launch. The scope uses the main dispatcher, so handlers run on the main thread.
        scope.launch {
            stateStore.changes.collect { message ->
                handleStateChange(message)
            }
        }

        scope.launch {
            // A StateFlow hands its current value to a new collector first, so the value applied
            // above also reaches handlePropertiesChange.
            stateStore.state.collect { message ->
                handlePropertiesChange(message)
            }
        }
    }
}
