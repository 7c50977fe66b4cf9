package app.callback2;

import android.os.Handler;

/**
 * A factory for creating {@link Renderer renderers}.
 */
public interface RendererFactory {

    /**
     * Creates an array of {@link Renderer renderers}.
     *
     * @return The created renderers.
     */
    Renderer[] createRenderers(
        Handler eventHandler,
        CallbackTask.Listener videoRendererEventListener,
        CallbackTask.Listener audioRendererEventListener,
        CallbackTask.Listener textRendererOutput,
        CallbackTask.Listener metadataRendererOutput);


}
