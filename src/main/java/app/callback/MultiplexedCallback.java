/*
 * Implements several callback interfaces over two untyped values, primary and secondary. kind
 * picks the branch in create, get and invoke, while the other methods ignore it. Each branch casts
 * the two values to what it needs, so an instance must be built with the kind and values that
 * match the interface it is used through.
 */
package app.callback;

import android.content.Context;
import android.os.Trace;

import app.components.CallbackEntry;
import app.components.ExecutorRequest;
import app.components.RequestCallback;
import app.futures.CallbackToFuture;
import app.scheduler.EventUploader;
import app.sync.SyncGuard;
import app.transport.DefaultTransportContext;
import app.transport.TransportContext;
import app.useragent.LibraryVersionEntry;
import app.useragent.LibraryVersions;
import com.jalnolin.filesystem.OnFileFound;

import com.explorestack.protobuf.MessageOrBuilder;
import com.jalnolin.filesystem.HybridFileParcelable;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.ad.view.AdViewListener;
import io.bidmachine.rendering.model.PrivacySheetParams;
import io.bidmachine.util.Executable;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiplexedCallback implements
        CallbackToFuture.Resolver,
        RequestCallback,
        Executable,
        OnFileFound,
        LazyValue,
        ListenerSet.Event,
        SyncGuard.CriticalTask {
    // Selects which behaviour the switching callbacks run
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public MultiplexedCallback(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Sets the same fields as the other constructor, with the arguments in a different order.
     */
    public MultiplexedCallback(String secondary, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public Object create(ExecutorRequest request) {
        switch (kind) {
            case 1: {
                String section = (String) secondary;
                CallbackEntry entry = (CallbackEntry) primary;
                // The trace section named by secondary wraps the entry callback's create, and the
                // finally block ends the section even if create throws.
                try {
                    Trace.beginSection(section);
                    return entry.callback.create(request);
                } finally {
                    Trace.endSection();
                }
            }
            default: {
                // Any kind other than 1 builds a LibraryVersionEntry from the name in secondary
                // and the version name the provider derives from the request's Context.
                Context context = request.get(Context.class);
                String versionName = ((LibraryVersions.VersionNameProvider) primary).getVersionName(context);
                return new LibraryVersionEntry((String) secondary, versionName);
            }
        }
    }

    @Override
    public void execute(Object element) {
        AdViewListener adViewListener = (AdViewListener)element;
        // Passes the AdView, the privacy sheet parameters and the listener unchanged to AdView.p.
        AdView.p((AdView)primary, (PrivacySheetParams)secondary, adViewListener);
    }

    @Override
    public void onFileFound(HybridFileParcelable treeNode) {
        // Only the first item in primary whose path equals the found node's path is added to
        // secondary, and the loop then stops; if nothing matches, nothing is added.
        for (HybridFileParcelable item : (ArrayList<HybridFileParcelable>) primary) {
            if (treeNode.getPath().equals(item.getPath())) {
                ((ArrayList<HybridFileParcelable>) secondary).add(item);
                return;
            }
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            // Kind 4 calls g0_2.a with the name and the message; any other kind calls b_2.c.
            case 4:
                return io.bidmachine.g0_2.a((String) secondary, (MessageOrBuilder) primary);
            default:
                return io.bidmachine.ads.networks.gam_dynamic.b_2.c(
                        (io.bidmachine.ads.networks.gam_dynamic.b_2) primary, (InternalAd) secondary);
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            // Kind 6 forwards the cue group and any other kind forwards the exception, each
            // together with the event time and the listener.
            case 6:
                DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) primary, (CueGroup) secondary, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.C((AnalyticsListener.EventTime) primary, (Exception) secondary, (AnalyticsListener) obj);
        }
    }

    @Override
    public Object attachCompleter(CallbackToFuture.Completer completer) {
        ((AtomicReference) primary).set(completer);
        // The completer is stored for the holder of the AtomicReference to complete later;
        // secondary followed by "-cancellation" becomes the future's label.
        return StringUtils.concat(new StringBuilder(), (String) secondary,
                "-cancellation");
    }

    @Override
    public Object execute() {
        // Loads the stored events for the transport context held in secondary from the uploader's
        // event store.
        return ((EventUploader) primary).eventStore.loadEvents((TransportContext) (DefaultTransportContext) secondary);
    }
}
