/*
 * Adapter over one untyped target for three callbacks: an executable that passes a stored error to
 * an ad callback, a reward listener that raises a shared flag, and a task continuation that chains
 * to a task produced by a Callable.
 */
package io.bidmachine;

import ads.admob2.AdmobAdapter;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.bidmachine.utils.BMError;

import java.util.concurrent.atomic.AtomicBoolean;

import java.util.concurrent.Callable;

public final class SessionStates implements Executable, OnUserEarnedRewardListener, Continuation {
    public final Object target;

    public SessionStates(Object target) {
        this.target = target;
    }

    @Override
    public void execute(Object callback) {
        i_2.d_2.j((BMError) this.target, (AdProcessCallback) callback);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        AtomicBoolean rewarded = (AtomicBoolean) this.target;
        AdmobAdapter.logger.debug("The user earned the reward.");
        // Once set, the flag stays true; nothing here resets it.
        rewarded.set(true);
    }

    @Override
    public Object then(Task task) throws Exception {
        // The preceding task's result is ignored; an exception from call fails the continuation,
        // and the cast requires the Callable to return a Task.
        return (Task) ((Callable) this.target).call();
    }
}
