/*
 * Runnable that defers one of three SDK calls, chosen by kind, with its operands kept in untyped
 * fields and cast back in run. Kind 0 passes a context, a string, an initialization listener and
 * the time to InMobiSdk.a. Kind 1 wraps a request and a callback in a Response2, with the time as
 * its delay, and runs it on the target Executor. Any other kind passes a metric type, the time, a
 * log entry and a message to AnalyticsClient.d; the second constructor fixes kind 2 for that case.
 */
package task;

import callback.CallbackHolder;

import request.Request;

import requestimpl.RequestImpl;

import response.Response2;

import android.content.Context;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;

import java.util.concurrent.Executor;

public final class SdkTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long time;
    public final Object payload;
    public final Object argument;

    public SdkTask(Object target, Object argument, Object payload, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
        this.time = time;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                InMobiSdk.a((Context) target, (String) argument, (SdkInitializationListener) payload, time);
                return;
            case 1:
                long delay = time;
                Request request = (Request) (RequestImpl) argument;
                CallbackHolder.Callback callback = (CallbackHolder.Callback) payload;
                Response2 response = new Response2(request, callback, delay, 0);
                ((Executor) target).execute(response);
                return;
            default:
                LogEntry entry = (LogEntry) payload;
                String message = (String) argument;
                AnalyticsClient.d((Sdk.SDKMetric.SDKMetricType) target, time, entry, message);
                return;
        }
    }

    public SdkTask(Sdk.SDKMetric.SDKMetricType metricType, long time, LogEntry entry, String message) {
        this.kind = 2;
        this.target = metricType;
        this.time = time;
        this.payload = entry;
        this.argument = message;
    }
}
