/*
 * Joins the companion, ad, playback and UI controller contracts into one interface, and adds reset
 * plus three text getters that may each return null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UiController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.AdController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController;

import org.jetbrains.annotations.Nullable;

public interface VastDecorator extends CompanionController, AdController, PlaybackController, UiController {
   void reset();

   /**
    * Callers must handle null for title, description and label.
    */
   @Nullable
   String getTitle();

   @Nullable
   String getDescription();

   @Nullable
   String getLabel();
}
