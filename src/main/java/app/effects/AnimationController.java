package app.effects;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs an animator and schedules the step that follows it (the holder app.tasks5.UiActionRunnable
 * starts the animator and schedules nextStep after it).
 */
public final class AnimationController {
    public Animator animator;
    public Runnable nextStep;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs step on the main thread after delayMillis. */
    public final void scheduleDelayed(Runnable step, long delayMillis) {
        handler.postDelayed(step, delayMillis);
    }
}
