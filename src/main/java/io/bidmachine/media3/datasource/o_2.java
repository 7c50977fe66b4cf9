/*
 * Creates Android ad-services request builders; a returns a new topics request builder for callers
 * to configure.
 */
package io.bidmachine.media3.datasource;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;

public final class o_2 {
	public static GetTopicsRequest.Builder a() {
		return new GetTopicsRequest.Builder();
	}

	public static void c() {
		new DeletionRequest.Builder();
	}
}
