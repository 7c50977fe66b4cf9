/*
 * Supplies one value each time get is called, chosen by type: the owner's playback looper, a new
 * factory made by reflection, or the result of a static Builder helper applied to a load control
 * or a renderers factory.
 */
package app.callback2;

import io.bidmachine.media3.exoplayer.ExoPlayer;
import io.bidmachine.media3.exoplayer.LoadControl;
import io.bidmachine.media3.exoplayer.RenderersFactory;

import mediasource.MediaSourceApi;

public final class SupplierAdapter implements suppliers.ValueSupplier {
    public final Object source;
    public final int type;

    public SupplierAdapter(Object value, int type) {
        this.type = type;
        this.source = value;
    }

    @Override
    public final Object get() {
        // The source must match the type: a PlayerInternal for 0, a Class for 1, a LoadControl for
        // 2, and a RenderersFactory for any other value.
        switch (type) {
            case 0:
                return ((PlayerInternal) source).playbackLooper;
            case 1:
                Class clazz = (Class) this.source;
                try {
                    // Each call builds a fresh instance through the public no-argument
                    // constructor. Any reflection failure, including a missing constructor, is
                    // rethrown wrapped in IllegalStateException.
                    return (MediaSourceApi.Factory) clazz.getConstructor().newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            case 2:
                return ExoPlayer.Builder.o((LoadControl) source);
            default:
                return ExoPlayer.Builder.a((RenderersFactory) source);
        }
    }
}
