/*
 * Runs one of two jobs chosen by kind: kind 0 forwards an audio format change and its decoder
 * evaluation to the player's audio event listener, and any other kind waits on a latch for a
 * billing result, then posts a ready, error or timeout notifier for each registered billing
 * listener to the main thread.
 */
package player.events;

import platform.BuildValues;

import playback.PlayerImpl;
import playback.TrackFormat;

import decoder.DecoderEvaluation;

import app.tasks4.BillingManager;
import app.billing.ErrorNotifier;
import app.billing.errors.BillingError;
import app.lifecycle2.MainThreadHandler;

import callbacks.ReadyNotifier;
import callbacks.TimeoutNotifier;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TaskNotifier implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public TaskNotifier(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                TrackFormat format = (TrackFormat) payload;
                DecoderEvaluation evaluation = (DecoderEvaluation) extra;
                int sdkInt = BuildValues.sdkInt;
                // The dispatcher's listener must be a PlayerImpl.ComponentListener for this cast
                // to succeed; the event goes to its owner's audioEventListener, not to the
                // dispatcher's listener itself.
                PlayerImpl.ComponentListener listener = (PlayerImpl.ComponentListener) dispatcher.listener;
                listener.owner.audioEventListener.onAudioFormatChanged(format, evaluation);
                return;
            }
            default: {
                BillingManager billingManager = (BillingManager) target;
                CountDownLatch latch = (CountDownLatch) payload;
                BillingError[] errors = (BillingError[]) extra;
                CopyOnWriteArrayList<BillingManager.Listener> listeners = billingManager.listeners;
                try {
                    // Waits up to 15 seconds before notifying the listeners
                    boolean completed = latch.await(15L, TimeUnit.SECONDS);
                    // Per listener: a latch that reached zero in time with errors[0] null gives a
                    // ReadyNotifier, one that reached zero with errors[0] set gives an
                    // ErrorNotifier holding the whole array, and a timeout gives a
                    // TimeoutNotifier.
                    for (BillingManager.Listener listener : listeners) {
                        if (completed) {
                            if (errors[0] == null) {
                                MainThreadHandler.post(new ReadyNotifier(listener, 2));
                                continue;
                            }
                            MainThreadHandler.post(new ErrorNotifier(0, listener, errors));
                            continue;
                        }
                        MainThreadHandler.post(new TimeoutNotifier(listener, 2));
                    }
                    // Clearing means each registered listener gets at most one notice; if the wait
                    // is interrupted, the catch below skips both the notices and this clear.
                    listeners.clear();
                } catch (InterruptedException e) {
                    BillingManager.LOG.error(null, e);
                }
                return;
            }
        }
    }
}
