package com.sollevik.feature.browser.ui.view.gifimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;

import app.lifecycle2.Logger2;

import gifdecoder.GifDecoder;
import gifdecoder.GifFrame;
import gifdecoder.GifHeader;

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
        return gifDecoder.header.height;
    }

    public int getGifWidth() {
        return gifDecoder.header.width;
    }

    @Override
    public void run() {
        if (isStopped) {
            mainHandler.post(resetTask);
            return;
        }
        int count = gifDecoder.header.frameCount;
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
                    GifDecoder decoder = gifDecoder;
                    GifHeader header = decoder.header;
                    int frameCount = header.frameCount;
                    if (frameCount != 0) {
                        decoder.framePointer = (decoder.framePointer + 1) % frameCount;
                    }
                    try {
                        int delay = 0;
                        int framePointer = decoder.framePointer;
                        if (frameCount > 0 && framePointer >= 0) {
                            delay = framePointer < frameCount
                                    ? ((GifFrame) header.frames.get(framePointer)).delay : -1;
                        }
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
        GifDecoder decoder = new GifDecoder();
        decoder.status = 0;
        decoder.loopIndex = 0;
        decoder.header = new GifHeader();
        gifDecoder = decoder;
        try {
            decoder.read(bytes);

            // advance the frame pointer
            GifDecoder current = gifDecoder;
            int n = current.header.frameCount;
            if (n != 0) {
                current.framePointer = (current.framePointer + 1) % n;
            }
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
