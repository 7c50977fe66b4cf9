/*
 * Marks a topics request builder so that the request records an observation.
 */
package io.bidmachine.media3.datasource;

import android.adservices.topics.GetTopicsRequest;

public final class l_2 {
	public static void b(GetTopicsRequest.Builder builder) {
		builder.setShouldRecordObservation(true);
	}	
}
