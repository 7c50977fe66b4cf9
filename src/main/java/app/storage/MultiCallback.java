/*
 * Implements many unrelated listener and factory interfaces in one class, plus a set of small
 * static helpers. An int kind fixed at construction picks the branch taken by apply,
 * createExtractors and execute; the other callbacks behave the same for every kind. The first
 * constructor takes kind directly, and the two other constructors ignore their arguments and set
 * kind to 1 or 2. recordTimestamp writes into the shared TimestampLookup and announces the key on
 * the default EventBus.
 */
package app.storage;

import android.view.View;

import android.content.ContentValues;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.impl.q2_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.v4;
import com.applovin.mediation.adapters.ByteDanceMediationAdapter;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.mbridge.msdk.foundation.tools.o0_2;
import com.sollevik.feature.browser.ui.activity.PrivacyPolicyActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.checks.ValueChecks;
import app.components.ExecutorRequest;
import app.components.RequestCallback;
import app.demuxer.ExtractorFactoryA;
import app.listeners.ListenerCallback;
import app.lifecycle2.Logger2;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import app.parser.ExtractorFactoryB;
import app.proto.ProtoMessage;
import app.history.HistoryFragment;
import app.results.ResultCallback;
import app.state.ChangeListener;
import app.browser.util.TimerHolder;

import com.facebook.FacebookSdk;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.TrackSelectionOverride;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.datasource.DataSpec;
import io.bidmachine.media3.datasource.cache.CacheKeyFactory;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder;
import io.bidmachine.media3.extractor.mp3.Mp3Extractor;
import io.bidmachine.rendering.internal.r_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

/** all-in-one callback */
public final class MultiCallback implements
        InstalledAppScanner.AppScanListener,
        ListenerCallback.Listener,
        TitleBar.ButtonClickListener,
        RequestCallback,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        ExtractorsFactory,
        TimerHolder.TimerCallback,
        SwipeRefreshLayout.OnRefreshListener,
        ChangeListener,
        Executable,
        ListenerSet.Event,
        CacheKeyFactory,
        Consumer,
        Id3Decoder.FramePredicate,
        io.bidmachine.util.Executable,
        FeatureManager.Callback,
        ResultCallback
{

    /**
     * Branch values that are tested: 14 and 21 in apply, 7 in createExtractors and 20 in execute.
     * Any other value, including 1 and 2, takes the default branch.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Multiplies before dividing, with truncating int division: (7, 3, 2, 1) gives 21 / 2 = 10,
     * then 10 + 1 = 11, whereas 7 * (3 / 2) would give 7.
     */
    public static int mulDivAdd(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }

    /**
     * For example, (2, 5, 1, 3) gives 2 * 5 + 1 + 3 = 14, computed in long.
     */
    public static long mulAddAdd(long value, long multiplier, long addend, long secondAddend) {
        return value * multiplier + addend + secondAddend;
    }

    /**
     * Returns a new ContentValues with exactly one entry.
     */
    public static ContentValues contentValuesOf(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    /**
     * Result is the prefix followed by the Uri's string form.
     */
    public static String prefixUri(Uri uri, String prefix) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Delegates to concat, so both give the same result.
     */
    public static String concat2(String first, String second) {
        return concat(first, second);
    }

    /**
     * Takes the key first, unlike the helper it calls, and passes a fresh empty JSONArray as the
     * default value.
     */
    public static JSONArray getJsonArrayOrEmpty(String key, JSONObject object) {
        return JsonUtils.getJSONArray(object, key, new JSONArray());
    }

    /**
     * Passes the five values to ValueChecks.check one at a time, in argument order.
     */
    public static void checkAll(int first, int second, int third, int fourth, int fifth) {
        ValueChecks.check(first);
        ValueChecks.check(second);
        ValueChecks.check(third);
        ValueChecks.check(fourth);
        ValueChecks.check(fifth);
    }

    /**
     * Applies a new StyleSpan of the given style from start, inclusive, to end, exclusive, with
     * the given span flags.
     */
    public static void setStyleSpan(int style, SpannableStringBuilder builder, int start, int end, int flags) {
        builder.setSpan(new StyleSpan(style), start, end, flags);
    }

    /**
     * The entry is keyed by the first argument's annotation type and stores the third argument as
     * its value.
     */
    public static void putAnnotation(zzfe annotation, HashMap map, zzfe value, HashMap source) {
        map.put(annotation.annotationType(), value);
        Collections.unmodifiableMap(new HashMap<>(source));
    }

    /**
     * The message is appended to the prefix, and the combined text is passed along with the tag.
     */
    public static void logWithPrefix(String prefix, String message, String tag) {
        o0_2.a(tag, new StringBuilder(prefix).append(message).toString());
    }

    /**
     * The caller's builder is changed in place, so it still holds the appended text after the
     * call.
     */
    public static void appendAndLog(StringBuilder builder, String text, ByteDanceMediationAdapter adapter) {
        builder.append(text);
        adapter.log(builder.toString());
    }

    /**
     * Any config that is not an EventDispatcher fails with a ClassCastException.
     */
    @Override
    public void accept(Object config) {
        ((DrmSessionEventListener.EventDispatcher) config).drmKeysLoaded();
    }

    /**
     * Kind 14 casts the input to v4 and hands it to q2_2.x; kind 21 turns a TrackSelectionOverride
     * into a Bundle; every other kind serializes a ProtoMessage to bytes. The input type must
     * match the kind: for example, kind 21 given a ProtoMessage throws a ClassCastException.
     */
    @Override
    public Object apply(Object in) {
        switch (kind) {
            case 14:
                v4 accessor = (v4) in;
                return q2_2.x(accessor);
            case 21:
                TrackSelectionOverride override = (TrackSelectionOverride) in;
                return override.toBundle();
            default:
                ProtoMessage protoMessage = (ProtoMessage) in;
                return protoMessage.toByteArray();
        }
    }

    @Override
    public void onRefresh()
    {
        // Only reads the static logger; a refresh starts no work here.
        Logger2 logger = PrivacyPolicyActivity.LOG;
    }

    @Override
    public String buildCacheKey(DataSpec param)
    {
        return CacheKeyFactory.a(param);
    }

    @Override
    public Object create(ExecutorRequest exe) {
        // The request argument is not consulted.
        ScheduledExecutorService worker = ExecutorsRegistrar.c.get();
        return worker;
    }

    @Override
    public Extractor[] createExtractors() {
        // Kind 7 yields a single ExtractorFactoryA and every other kind a single
        // ExtractorFactoryB. Each call builds a new array with a new extractor, so callers never
        // share extractor state.
        switch (kind) {
            case 7:
                return new Extractor[]{
                        new ExtractorFactoryA()
                };
            default:
                return new Extractor[]{
                        new ExtractorFactoryB()
                };
        }
    }

    @Override
    public boolean evaluate(int parserAEc3, int complexityMask, int type, int parserAC4, int flags) {
        return Mp3Extractor.b(parserAEc3, complexityMask, type, parserAC4, flags);
    }

    @Override
    public void execute(Object config) {
        // Kind 20 calls processDestroy on an AdProcessCallback; every other kind casts the config
        // to r_2 and calls its pause. A config of the wrong type throws a ClassCastException.
        switch (kind) {
            case 20:
                ((AdProcessCallback) config).processDestroy();
                return;
            default:
                ((r_2) config).pause();
                return;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        Logger2 logger = AppManagerActivity.LOG;
    }

    @Override
    public void invoke(Object listener) {
        // No listener work is needed for these events
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Only a true result sets the flag; false leaves whatever value it already had.
        if (enabled) {
            FacebookSdk.hasCustomTabsPrefetching = true;
        }
    }

    @Override
    public void onClick(View view) {
        // A click only writes a log line.
        HistoryFragment.log.info("upload csv");
    }

    /**
     * Writes under the lookup's own monitor, the same lock its synchronized getTimestamp takes, so
     * reads and writes do not interleave. The posted NameHolder carries only the key, and
     * subscribers read the value back through getTimestamp. EventBus calls posting-thread
     * subscribers while this lock is still held.
     */
    public void recordTimestamp(long timestamp, String key) {
        TimestampLookup lookup = TimestampLookup.getInstance();
        synchronized (lookup) {
            lookup.values.put(key, timestamp);
            org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
            TimestampLookup.NameHolder holder = new TimestampLookup.NameHolder();
            holder.name = key;
            eventBus.post(holder);
        }
    }

    /**
     * Arguments are ignored; kind 1 falls into every default branch.
     */
    public MultiCallback(int count, long time, AnalyticsListener.EventTime eventData) {
        this.kind = 1;
    }

    /**
     * Arguments are ignored; kind 2 also falls into every default branch.
     */
    public MultiCallback(AnalyticsListener.EventTime eventData, String text) {
        this.kind = 2;
    }
}
