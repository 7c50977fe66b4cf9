/*
 * Small static helpers plus a Function. a shows a toast, b sends an event carrying one parameter,
 * and c appends a listener to a builder and passes the text with a connector id to handler.a.
 * apply casts its input to f5_2 and returns what v2_2.v gives for it.
 */
package com.applovin.impl.mediation.ads;

import android.content.Context;
import android.widget.Toast;

import androidx.arch.core.util.Function;

import com.applovin.impl.f5_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.impl.v2_2;
import com.applovin.mediation.MaxAdListener;

import java.util.HashMap;

import app.analytics.EventTracker;

public final class h_2 implements Function {

	public static void a(Context activity, int messageResId, Context context, int duration) {
		// The message is looked up through the first context but the toast is built with the
		// second; the callers in c_2 and f_2 pass the same activity for both.
		Toast toast = Toast.makeText(context, activity.getString(messageResId), duration);
		toast.show();
	}

	public static void b(String parameterName, String value, EventTracker tr, String eventName) {
		HashMap<String, Object> params = new HashMap<>();
		params.put(parameterName, value);
		tr.trackEvent(eventName, params);
	}

	public static void c(StringBuilder builder, MaxAdListener listener, o_2 handler, String connectorId) {
		builder.append(listener);
		handler.a(connectorId, builder.toString());
	}

	@Override
	public Object apply(Object originalValue) {
		return v2_2.v((f5_2)originalValue);
	}
}
