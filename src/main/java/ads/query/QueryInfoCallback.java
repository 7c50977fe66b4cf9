/*
 * Receives the result of one asynchronous query-info request. On success it stores the query
 * string under signalKey in the result's signal map, and on failure it records the error message.
 * In both cases it decrements a counter shared by the requests of a batch. Callers must set
 * signalKey and resultHolder before the request starts, and set the counter's count to the number
 * of requests, so that onDone runs after the last reply.
 */
package ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import adcontext.QueryContext;

import adresult.QueryResult;

import app.preview.RotatableBitmap;

import java.util.HashMap;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public String signalKey;
    public QueryContext resultHolder;

    @Override
    public void onFailure(String errorMessage) {
        QueryContext holder = resultHolder;
        QueryResult qr = (QueryResult) holder.result;
        qr.errorMessage = errorMessage;
        RotatableBitmap counter = (RotatableBitmap) holder.rotatable;
        synchronized (counter) {
            // Runs the completion callback once all pending queries have finished
            if (--counter.count <= 0) {
                Runnable onDone = (Runnable) counter.onDone;
                if (onDone != null) {
                    onDone.run();
                }
            }
        }
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        String queryToken = queryInfo.getQuery();
        QueryContext holder = resultHolder;
        QueryResult qr = (QueryResult) holder.result;
        ((HashMap) qr.signals).put(signalKey, queryToken);
        RotatableBitmap counter = (RotatableBitmap) holder.rotatable;
        synchronized (counter) {
            if (--counter.count <= 0) {
                Runnable onDone = (Runnable) counter.onDone;
                if (onDone != null) {
                    onDone.run();
                }
            }
        }
    }
}
