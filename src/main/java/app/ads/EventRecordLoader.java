/*
 * Holds three untyped slots, helper, results and transport, and implements four callback
 * interfaces, each of which casts the slots to its own types, so an instance only works for the
 * interface its slot values fit. apply turns event rows from a cursor into StoredEvent entries
 * appended to the results list, reassembling split payloads from a second table. then combines two
 * finished tasks into either an opened HTTP connection or a failed task. The remaining two methods
 * hand the slots on to static helpers.
 */
package app.ads;

import configerror.ConfigClientException;

import encoding.PayloadEncoding;

import eventstore.EventDatabase;
import eventstore.StoredEvent;

import shared.AuthTokenResult;

import transport.PayloadBytes;
import transport.TransportEvent;
import transport.TransportTarget;

import android.app.Activity;
import android.database.Cursor;
import android.util.Log;

import com.applovin.impl.d2_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventRecordLoader implements
        Continuation,
        com.applovin.impl.d_2.b_2,
        ListenerSet.Event,
        EventDatabase.QueryFunction
{
    public final Object helper;

    public EventRecordLoader(Object helper, Object results, Object transport) {
                this.helper=helper;

        this.results=results;
        this.transport=transport;
    }
    public final Object results;
    public final Object transport;

        @Override
    public void a(Activity activity) {
        com.applovin.impl.sdk.j_2 sdk = (com.applovin.impl.sdk.j_2) this.transport;
        MaxDebuggerAdUnitDetailActivity maxDebuggerAdUnitDetailActivity = (MaxDebuggerAdUnitDetailActivity) activity;
        com.applovin.impl.n_2.c((com.applovin.impl.l_2) this.helper, (d2_2) this.results, sdk, maxDebuggerAdUnitDetailActivity);
    }

        @Override
        public Object apply(Object obj) {
        // Column layout read below: 0 event id, 1 transport name, 2 event time, 3 uptime, 4
        // encoding name, 5 inline payload, 6 optional code, 7 inline flag, where non-zero means
        // the payload sits in column 5.
        Cursor cursor = (Cursor) obj;
        EventDatabase eventDatabase = (EventDatabase) this.helper;
        while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                boolean inlinePayload = cursor.getInt(7) != 0;
                TransportEvent.Builder builder = new TransportEvent.Builder();
                builder.metadata = new HashMap<>();
                String string = cursor.getString(1);
                // A null transport name stops the loop with an exception, and any events already
                // appended to results stay there.
                if (string == null) throw new NullPointerException("Null transportName");
                builder.transportName = string;
                builder.eventMillis = cursor.getLong(2);
                builder.uptimeMillis = cursor.getLong(3);
                if (inlinePayload) {
                    String string2 = cursor.getString(4);
// On both paths, a null encoding name falls back to EventDatabase.DEFAULT_ENCODING.
builder.payload = new PayloadBytes(string2 == null ? EventDatabase.DEFAULT_ENCODING : new PayloadEncoding(string2), cursor.getBlob(5));
                } else {
                    String string3 = cursor.getString(4);
                    PayloadEncoding encoding = string3 == null ? EventDatabase.DEFAULT_ENCODING : new PayloadEncoding(string3);
                    // A payload stored apart is split over event_payloads rows for this id, which
                    // are read in sequence_num order so the chunks join back in order.
                    Cursor query = eventDatabase.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                    byte[] bytes;
                    try {
                        ArrayList arrayList = new ArrayList();
                        int total = 0;
                        while (query.moveToNext()) {
                            byte[] blob = query.getBlob(0);
                            arrayList.add(blob);
                            total += blob.length;
                        }
                        // Works in two passes: first sum the chunk lengths, then copy each chunk
                        // at a running offset. For example, chunks of 3 and 5 bytes give an 8-byte
                        // array with the second chunk copied at offset 3, and no rows give an
                        // empty array.
                        bytes = new byte[total];
                        int index = 0;
                        int offset = 0;
                        while (index < arrayList.size()) {
                            byte[] chunk = (byte[]) arrayList.get(index);
                            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                            offset += chunk.length;
                            index++;
                        }
                    } finally {
                        // The chunk cursor is closed even if reading or copying fails; the outer
                        // cursor is left to the caller.
                        query.close();
                    }
                    builder.payload = new PayloadBytes(encoding, bytes);
                }
                // A null column 6 leaves code unset rather than setting it to 0.
                if (!cursor.isNull(6)) {
builder.code = Integer.valueOf(cursor.getInt(6));
                }
                ((List) this.results).add(new StoredEvent(eventId, (TransportTarget) this.transport, builder.build()));
        }
        // Returns null; the useful result is the entries added to the results list.
        return null;
    }

        @Override
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) this.helper, (Format) this.results, (DecoderReuseEvaluation) this.transport, (AnalyticsListener) obj);
    }

        @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.e_2 realtimeHandler = (com.google.firebase.remoteconfig.internal.e_2) this.helper;
        // The token task in results is checked before the ID task in transport, so when both fail
        // only the token failure is reported.
        if (((Task) this.results).isSuccessful()) {
            if (((Task) this.transport).isSuccessful()) {
                HttpURLConnection httpURLConnection;
                try {
                    URL url = null;
                    try {
                        url = new URL(realtimeHandler.c(realtimeHandler.l));
                    } catch (MalformedURLException unused) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed");
                    }
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    String token = ((AuthTokenResult) ((Task) this.results).getResult()).getToken();
                    // The connection, the installation ID and the token are passed to the handler
                    // before the connection is returned; an IOException from opening the
                    // connection or from that call becomes a failed task carrying a
                    // ConfigClientException.
                    realtimeHandler.i(httpURLConnection, (String) ((Task) this.transport).getResult(), token);
                } catch (IOException e) {
                    return Tasks.forException(new ConfigClientException("Failed to open HTTP stream connection", e));
                }
                return Tasks.forResult(httpURLConnection);
            }
            return Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", ((Task) this.transport).getException()));
        }
        return Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", ((Task) this.results).getException()));
    }
}
