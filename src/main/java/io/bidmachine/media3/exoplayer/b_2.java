/*
 * Receives each cue group delivered to this text output and hands it to
 * DefaultRendererCapabilitiesList.Factory.b without other processing.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.exoplayer.text.TextOutput;

/** Listener accepting a {@link CueGroup}. */
public final class b_2 implements TextOutput {
    @Override
	public final void onCues(CueGroup cueGroup) {
		DefaultRendererCapabilitiesList.Factory.b(cueGroup);
	}
}
