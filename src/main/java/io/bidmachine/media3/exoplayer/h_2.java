/*
 * Supplies a value by the mode fixed at construction: mode 0 passes the stored bandwidth meter to
 * ExoPlayer.Builder.j, and any other mode passes the stored Class to
 * DefaultMediaSourceFactory.a_2.b. Each get call repeats the call.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.exoplayer.source.DefaultMediaSourceFactory;
import io.bidmachine.media3.exoplayer.upstream.BandwidthMeter;

public final class h_2 implements com.google.common.base.Supplier {
	public final int a;
	public final Object b;

	public h_2(Object obj, int type) {
		this.a = type;
		this.b = obj;
	}

	@Override
	public final Object get() {
		int type = this.a;
		Object obj = this.b;
		switch (type) {
			case 0:
				return ExoPlayer.Builder.j((BandwidthMeter) obj);
			default:
				return DefaultMediaSourceFactory.a_2.b((Class)obj);
		}
	}
}
