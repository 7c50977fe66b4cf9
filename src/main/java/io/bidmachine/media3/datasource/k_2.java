/*
 * Wraps two builder setters: b attaches the byte-array upload provider d_2 to run on the given
 * executor, and a sets the ads SDK name on a topics request.
 */
package io.bidmachine.media3.datasource;

import android.adservices.topics.GetTopicsRequest;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public final class k_2 {
	public static void b(UrlRequest.Builder builder, d_2 provider, Executor executor) {
		builder.setUploadDataProvider(provider, executor);
	}

	public static void a(GetTopicsRequest.Builder builder, String sdkName) {
		builder.setAdsSdkName(sdkName);	
	}
}
