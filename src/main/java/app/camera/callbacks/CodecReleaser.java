/*
 * Runnable that releases a MediaCodec when run, but only if it was built with the flag set and a
 * non-null codec; otherwise running it does nothing.
 */
package app.camera.callbacks;

import android.media.MediaCodec;

public final class CodecReleaser implements Runnable
{

    public final MediaCodec codec;
    public final boolean releaseOnRun;

    public CodecReleaser(boolean flag, MediaCodec mediacodec)
    {
        releaseOnRun = flag;
        codec = mediacodec;
    }

    @Override
    public final void run()
    {
        if(releaseOnRun)
        {
            MediaCodec mediacodec = codec;
            if(mediacodec != null)
            {
                mediacodec.release();
            }
        }
    }
}
