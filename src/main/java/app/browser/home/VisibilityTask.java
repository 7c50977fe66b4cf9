/*
 * Deferred Runnable that acts on its target according to kind; kind 0 casts the target to the
 * downloads fragment and sets the top banner from the flag.
 */
package app.browser.home;

import android.view.View;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

/**
 * Runs a deferred action chosen by kind: 0 sets whether the top banner is visible.
 */
public final class VisibilityTask
        implements Runnable
{
    public final int kind;
    public final Object target;
    public final boolean visible;

    public VisibilityTask(int kind, Object target, boolean visible)
    {
        this.kind = kind;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0 ->
            {
                final var fragment = (DownloadingListFragment) target;
                // The flag is inverted here, so true hides the banner and false shows it.
                if (!visible)
                    fragment.topBanner.setVisibility(View.VISIBLE);
                else
                    fragment.topBanner.setVisibility(View.GONE);
            }
            // Any kind other than 0 passes the target and flag to the event dispatcher.
            default ->
                    AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) target, visible);
        }
    }
}
