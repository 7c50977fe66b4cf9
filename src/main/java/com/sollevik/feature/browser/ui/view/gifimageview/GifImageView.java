package com.sollevik.feature.browser.ui.view.gifimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;

import app.lifecycle2.Logger2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.util.concurrent.TimeUnit;

public class GifImageView extends AppCompatImageView
    implements Runnable {
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean isStopped;
    public GifDecoder gifDecoder;
    public Bitmap currentFrame;
    public Thread animationThread;
    public Bitmap lastBitmap;

    // whether the animation is running
    public volatile boolean isRunning;

    public long framesDisplayDuration = -1;

    public GifImageView(Context context) {
        super(context);
    }

    /**
     * Sets the bitmap and recycles the previously shown one.
     *
     * @param bm {@link Bitmap}
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        //recycle previous bitmap
        final Bitmap previousBitmap = lastBitmap;
        lastBitmap = bm;
        if (previousBitmap != null && previousBitmap != bm &&
            !previousBitmap.isRecycled()) {
            previousBitmap.recycle();
        }
    }

    /**
     * Shows the current frame {@link Bitmap}.
     */
    public final Runnable updateFrameTask = () -> {
        if (currentFrame != null && !currentFrame.isRecycled()) {
            setImageBitmap(currentFrame);
        }
    };

    /**
     * Clears the decoder state so that a new {@link GifDecoder} can be used.
     */
    public final Runnable resetTask = () -> {
        currentFrame = null;
        gifDecoder = null;
        animationThread = null;
        isStopped = false;
    };

    /**
     * Starts the animation thread if a decoder is set and no thread is running.
     */
    public final void startAnimation() {
        isRunning = true;
        if (isRunning && gifDecoder != null && animationThread == null) {
            //thread start
            animationThread = new Thread(this);
            animationThread.start();
        }
    }

    public long getFramesDisplayDuration() {
        return framesDisplayDuration;
    }

    public int getGifHeight() {
        return gifDecoder.getHeight();
    }

    public int getGifWidth() {
        return gifDecoder.getWidth();
    }

    @Override
    public void run() {
        if (isStopped) {
            mainHandler.post(resetTask);
            return;
        }
        int count = gifDecoder.getFrameCount();
        do {
            for (int i = 0; i < count; i++) {
                long delayInMillis = 0;
                if (isRunning) {
                    try {
                        long time = System.nanoTime();
                        currentFrame = gifDecoder.getNextFrame();

                        // time spent decoding the frame
                        long framePlayTimeNanos = System.nanoTime() - time;
                        delayInMillis = TimeUnit.NANOSECONDS.toMillis(framePlayTimeNanos);

                        if (!isRunning) {
                            break;
                        }
                        mainHandler.post(updateFrameTask);
                    } catch (ArrayIndexOutOfBoundsException |
                             IllegalArgumentException exception) {
                        //catch the exception
                        LOG.error("Exception occurred", exception);
                    }
                } else {
                    break;
                }

                if (isRunning) {
                    // advance to the next frame
                    gifDecoder.advance();
                    try {
                        int delay = gifDecoder.getNextDelay();
                        delay -= delayInMillis;
                        if (delay > 0) {
                            long sleepTimeMillis = framesDisplayDuration > 0 ? framesDisplayDuration : delay;
                            Thread.sleep(sleepTimeMillis);
                        }
                    } catch (Exception e) {
                        if (!(e instanceof InterruptedException)) {
                            LOG.error("Exception occurred", e);
                        }
                    }
                } else {
                    break;
                }
            }
        } while (isRunning);
    }

    public void setBytes(byte[] bytes) {
        GifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(Glide.get(getContext()).getBitmapPool()));
        gifDecoder = decoder;
        try {
            decoder.read(bytes);
            // An unreadable or empty GIF reads no frames: there is none to advance to or show.
            if (decoder.getFrameCount() == 0) {
                gifDecoder = null;
                return;
            }

            // advance the frame pointer
            gifDecoder.advance();
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            gifDecoder = null;
            LOG.warn("OutOfMemory, ", e);
            return;
        }

        if (isRunning && gifDecoder != null && animationThread == null) {
            // start the decoding thread
            animationThread = new Thread(this);
            animationThread.start();
        }


    }

    /**
     * Sets {@link FrameAvailableListener}
     *
     * @param frameAvailableListener {@link FrameAvailableListener}
     */
    public void setOnFrameAvailable(FrameAvailableListener frameAvailableListener) {
    }

    /**
     * Sets {@link GifImageViewListener}
     *
     * @param listener {@link GifImageViewListener}
     */
    public void setGifImageViewListener(GifImageViewListener listener) {
    }

    /**
     * Sets frames duration
     *
     * @param duration duration for each frame to be displayed
     */
    public void setFramesDisplayDuration(long duration) {
        framesDisplayDuration = duration;
    }

    public interface GifImageViewListener {
    }

    public interface FrameAvailableListener {
    }
}
