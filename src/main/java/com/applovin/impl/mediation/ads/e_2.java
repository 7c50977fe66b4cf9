/*
 * A Runnable that carries an action code and three values, and on run() casts them for one of two
 * static calls: code 0 goes to MaxAdViewImpl.l, and any other code goes to the DRM event
 * dispatcher.
 */
package com.applovin.impl.mediation.ads;

import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

import java.io.Serializable;

public final class e_2 implements Runnable {
	public final Object c;
	public final Object b;
	public final int a;
	public final Serializable d;

	public e_2(int action, Serializable extra, Object target, Object argument) {
		this.a = action;
		this.b = target;
		this.c = argument;
		this.d = extra;
	}

	@Override
	public final void run() {
		switch (this.a) {
			case 0:
				MaxAdViewImpl.l((MaxAdViewImpl)this.b, (a_2.a_3)this.c, (com.applovin.impl.i_2)this.d);
				break;
			// Every code other than 0 lands here, so d must hold an Exception or null for its cast
			// to succeed.
			default:
				DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher)this.b, (DrmSessionEventListener)this.c, (Exception)this.d);
		}
	}
}
