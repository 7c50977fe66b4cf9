package com.applovin.impl.mediation.ads;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Runnable for a target b and an argument c, with the branch chosen by a; any code other than 0
 * and 1 takes the default branch.
 */
public final class d_2 implements Runnable {
	public final Object c;
	public final Object b;
	public final int a;

	public d_2(int action, Object target, Object argument) {
		this.a = action;
		this.b = target;
		this.c = argument;
	}

	@Override
	public final void run() {
		switch (this.a) {
			case 0:
				MaxAdViewImplSteps.m((MaxAdViewImpl)this.b, this.c);
				break;
			case 1:
			{
				Context context = (Context)this.b;
				Intent intent = (Intent)this.c;
				context.startActivity(intent);
				break;
			}
			default:
			{
				FirebaseMessaging messaging = (FirebaseMessaging)this.b;
				TaskCompletionSource source = (TaskCompletionSource)this.c;
				// Any exception from blockingGetToken() goes into the task, so anyone waiting on it sees the
				// failure and run() itself does not throw.
				try {
					source.setResult(messaging.blockingGetToken());
				} catch (Exception e) {
					source.setException(e);
				}
				break;
			}
		}
	}
}
