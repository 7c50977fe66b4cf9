/*
 * Supplies a value on each get call: mode 0 passes the stored Context to ExoPlayer.Builder.m, and
 * any other mode passes the stored ExoPlayerImplInternal to ExoPlayerImplInternal.a.
 */
package io.bidmachine.media3.exoplayer;

import android.content.Context;

public final class i_2 implements com.google.common.base.Supplier {
	public final int a;
	public final Object b;

	public i_2(Object obj, int type) {
		this.a = type;
		this.b = obj;
	}

	@Override
	public final Object get() {
		int type = this.a;
		Object obj = this.b;
		switch (type) {
			case 0:
				return ExoPlayer.Builder.m((Context)obj);
			default:
				return ExoPlayerImplInternal.a((ExoPlayerImplInternal)obj);
		}
	}
}
