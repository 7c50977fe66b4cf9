/*
 * Gathers four unrelated callbacks: detaching a stream-state observer from a camera preview,
 * writing one transport event into SQLite, handing a found file to an encoder, and forwarding
 * banner ad revenue. What first, second and third hold depends on which method the instance is
 * built for. Callers must pass exactly the types that method casts to, or a ClassCastException
 * follows.
 */
package app.crypto2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import androidx.camera.view.PreviewView;

import com.velvotra.core.AdRequestConfig;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import ads.admob2.AdmobPaidEventHelper;
import ads.admob2.BannerAdProvider;
import ads.provider.AppOpenAdManager;
import adtype.AdType;
import app.file.FileItem;
import com.jalnolin.filesystem.OnFileFound;
import camera.CameraHandle;
import camera.StateObservable;
import executors.CameraExecutors;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import tasks.DispatchTask;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

// Shared callback holding three captured values; each implemented callback reads them with its own types.
public final class TransportEventWriter implements
        OnFileFound,
        androidx.camera.view.c_2.a_2,
        OnPaidEventListener,
        AppOpenAdManager.LoadTask.Callback,
        SQLiteEventStore.Function {

    public final Object first;
    public final Object second;
    public final Object third;

    public TransportEventWriter(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Detach path: first is the preview's surface provider, second the observer, third the camera.
     */
    public void a() {
        PreviewView.a surfaceProvider = (PreviewView.a) this.first;
        androidx.camera.view.a_2 streamStateObserver = (androidx.camera.view.a_2) this.second;
        CameraHandle camera = (CameraHandle) this.third;
        AtomicReference atomicReference = surfaceProvider.this$0.e;
        // The shared reference is cleared only while it still holds this observer, and a
        // successful swap marks the stream IDLE. If another value is already there, the loop stops
        // without touching it. A failed swap that still sees this observer retries.
        while (true) {
            if (atomicReference.compareAndSet(streamStateObserver, null)) {
                streamStateObserver.a(PreviewView.e_2.IDLE);
                break;
            } else if (atomicReference.get() != streamStateObserver) {
                break;
            }
        }
        Future future = streamStateObserver.e;
        // Cancelling with false lets a running task finish. Nulling the field keeps a later detach
        // from cancelling the same future again.
        if (future != null) {
            future.cancel(false);
            streamStateObserver.e = null;
        }
        StateObservable observable = camera.getStateObservable();
        // Removal happens under the observers lock, and the wrapper is deactivated before the
        // DispatchTask is queued on the camera default executor.
        synchronized (observable.observers) {
            StateObservable.ObserverWrapper wrapper = observable.observers.remove(streamStateObserver);
            if (wrapper != null) {
                wrapper.active.set(false);
                CameraExecutors.defaultExecutor().execute(new DispatchTask(1, observable, wrapper));
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) this.first;
        EventInternal event = (EventInternal) this.second;
        TransportContext clickTracker = (TransportContext) this.third;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        SQLiteStatement compileStatement = sQLiteEventStore.getDb().compileStatement("PRAGMA page_count");
        SQLiteStatement compileStatement2 = sQLiteEventStore.getDb().compileStatement("PRAGMA page_size");
        // Current size is page count times page size; for example, 250 pages of 4096 bytes is
        // 1,024,000 bytes. At or above the configured maximum, the event is recorded as dropped
        // for CACHE_FULL and nothing is written.
        long simpleQueryForLong = compileStatement.simpleQueryForLong() * compileStatement2.simpleQueryForLong();
        EventStoreConfig eventStoreConfig = sQLiteEventStore.config;
        long e = eventStoreConfig.getMaxStorageSizeInBytes();
        LogEventDropped.Reason dropReason = LogEventDropped.Reason.CACHE_FULL;
        if (simpleQueryForLong >= e) {
            sQLiteEventStore.recordLogEventDropped(1L, dropReason, event.getTransportName());
            return -1L;
        }
        Long findContextId = SQLiteEventStore.getTransportContextId(sQLiteDatabase, clickTracker);
        long contextId = 0;
        // An existing transport context row is reused. Otherwise one is inserted with
        // next_request_ms 0, with extras Base64-encoded only when present.
        if (findContextId != null) {
            contextId = findContextId.longValue();
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("backend_name", clickTracker.getBackendName());
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(clickTracker.getPriority())));
            contentValues.put("next_request_ms", (Integer) 0);
            if (clickTracker.getExtras() != null) {
                contentValues.put("extras", Base64.encodeToString(clickTracker.getExtras(), 0));
            }
            contextId = sQLiteDatabase.insert("transport_contexts", null, contentValues);
        }
        int maxBlobSize = eventStoreConfig.getMaxBlobByteSizePerRow();
        byte[] payload = event.getEncodedPayload().getBytes();
        // Payloads up to the per-row limit go inline in events. Larger ones leave an empty payload
        // there and are split into event_payloads rows.
        boolean inline = payload.length <= maxBlobSize;
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("context_id", Long.valueOf(contextId));
        contentValues2.put("transport_name", event.getTransportName());
        contentValues2.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
        contentValues2.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
        contentValues2.put("payload_encoding", event.getEncodedPayload().getEncoding().getName());
        contentValues2.put("code", event.getCode());
        contentValues2.put("num_attempts", (Integer) 0);
        contentValues2.put("inline", Boolean.valueOf(inline));
        contentValues2.put("payload", inline ? payload : new byte[0]);
        long insert = sQLiteDatabase.insert("events", null, contentValues2);
        if (!inline) {
            // Chunks are numbered from 1. For example, 2500 bytes with a 1000-byte limit gives 3
            // rows of 1000, 1000 and 500 bytes, all keyed by the new event id.
            int ceil = (int) Math.ceil((double) payload.length / maxBlobSize);
            for (int i = 1; i <= ceil; i++) {
                byte[] copyOfRange = Arrays.copyOfRange(payload, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, payload.length));
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("event_id", Long.valueOf(insert));
                contentValues3.put("sequence_num", Integer.valueOf(i));
                contentValues3.put("bytes", copyOfRange);
                sQLiteDatabase.insert("event_payloads", null, contentValues3);
            }
        }
        // Each metadata entry becomes its own row linked to the event id.
        for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
            ContentValues contentValues4 = new ContentValues();
            contentValues4.put("event_id", Long.valueOf(insert));
            contentValues4.put("name", (String) entry.getKey());
            contentValues4.put("value", (String) entry.getValue());
            sQLiteDatabase.insert("event_metadata", null, contentValues4);
        }
        return Long.valueOf(insert);
    }

    @Override
    public void onFileFound(HybridFileParcelable hybridFileParcelable) {
        // File path: first is the encoder, second the context, third the target item. Each found
        // file goes to writeEncrypted together with its path suffixed ".aze".
        Context context = (Context) this.second;
        FileItem fileItem = (FileItem) this.third;
        Base64Encoder base64Encoder = (Base64Encoder) this.first;
        try {
            base64Encoder.writeEncrypted(context, hybridFileParcelable, fileItem,
                    hybridFileParcelable.getPath().concat(".aze"));
        } catch (IOException | GeneralSecurityException e) {
            // Checked I/O and security failures are rethrown unchecked, because onFileFound
            // declares no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public void onPaidEvent(AdValue adValue) {
        BannerAdProvider bannerAdProvider = (BannerAdProvider) this.first;
        AdType adType = AdType.Banner;
        AdView adView = (AdView) this.second;
        String adUnitId = adView.getAdUnitId();
        ResponseInfo responseInfo = adView.getResponseInfo();
        String str = bannerAdProvider.loadId;
        AdRequestConfig adRequestConfig = bannerAdProvider.config;
        AdmobPaidEventHelper.handlePaidEvent(bannerAdProvider.appContext, adType, adUnitId, responseInfo, adValue, (String) this.third, str, adRequestConfig);
    }

}
