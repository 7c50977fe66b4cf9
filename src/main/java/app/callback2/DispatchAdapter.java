/*
 * Collects many single-method callbacks into one class, and the int kind picks the behaviour only
 * where one interface method serves several callers. Most overrides ignore kind: they forward to
 * one fixed helper, log, or just cast their argument. Kind 0 is the Bundle creator for
 * BundleOptions. The event constructors set kind 2 or 3 for invoke. The static helpers take no
 * instance and keep no state.
 */
package app.callback2;

import android.os.Bundle;
import android.util.JsonReader;
import android.view.SurfaceView;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.applovin.impl.v4;
import com.explorestack.protobuf.Struct;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

import app.download.ui.DownloadedListFragment;
import app.ads.adapter.SelectionAdapter;
import app.buildinfo.BuildIdInfo;
import app.common.Assertions;
import app.common.ListenerCallback;
import app.compat.InsetsListener;
import app.compat.LinkOpener;
import androidx.core.view.WindowInsetsCompat;
import app.components.ExecutorRequest;
import app.components.RequestCallback;
import androidx.core.graphics.Insets;
import app.lifecycle2.Logger2;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.SampleQueue;
import app.push.PushManager;
import json.MediaParser;
import io.bidmachine.media3.common.util.Consumer;
import app.state.ChangeListener;
import io.bidmachine.media3.extractor.text.CuesWithTimingSubtitle;
import app.text.StringHelper;
import io.bidmachine.media3.common.VideoSize;

import io.bidmachine.AdRequest$c;
import io.bidmachine.media3.common.DebugViewProvider;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.common.util.Log;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.source.BundledExtractorsAdapter;
import io.bidmachine.media3.exoplayer.source.MediaParserExtractorAdapter;
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor;
import io.bidmachine.media3.exoplayer.source.TrackGroupArray;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DispatchAdapter implements Bundleable.Creator, ListenerCallback.Invoker, RequestCallback, Consumer, InsetsListener,
        MediaParser.Listener, androidx.activity.result.ActivityResultCallback, OnFailureListener, SelectionAdapter.DataChangeListener, ChangeListener,
        com.facebook.internal.FeatureManager.Callback, LazyValue, DebugViewProvider, ProgressiveMediaExtractor.Factory {
    /**
     * Read only by apply; the other overrides behave the same whatever value it holds.
     */
    public final int kind;

    public DispatchAdapter(int i) {
        this.kind = i;
    }

    /**
     * Maps flag number 1–5 to one bit (1, 2, 4, 8, or the sign bit) and tests it in i2. For
     * example, hasFlag(3, 5) picks mask 4, and 5 & 4 == 4, so it returns true. Any other flag
     * number throws NullPointerException.
     */
    public static final boolean hasFlag(int i, int i2) {
        int i3;
        switch (i - 1) {
            case 0:
                i3 = 1;
                break;
            case 1:
                i3 = 2;
                break;
            case 2:
                i3 = 4;
                break;
            case 3:
                i3 = 8;
                break;
            case 4:
                i3 = Integer.MIN_VALUE;
                break;
            default:
                throw null;
        }
        return (i2 & i3) == i3;
    }

    /**
     * Passes 1–4 through unchanged and throws NullPointerException for anything else, so callers
     * get a checked value.
     */
    public static int toBaseType(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    public static Struct mergeStructs(Struct base, Struct other) {
        // Fields set in other override those from base. buildPartial skips the initialization
        // check that build would run.
        return Struct.newBuilder(base).mergeFrom(other).buildPartial();
    }

    public static String prependNumber(int number, String text) {
        // The number comes first, so (3, "px") gives "3px".
        return number + text;
    }

    /**
     * Appends to the caller's builder, so the result also holds whatever the builder already
     * contained, and the builder stays changed.
     */
    public static String appendTextAndNumber(int number, String text, StringBuilder builder) {
        builder.append(text);
        builder.append(number);
        return builder.toString();
    }

    public static String appendNumber(long number, String prefix) {
        return new StringBuilder(prefix).append(number).toString();
    }

    public static Map newMap() {
        // Each single call is synchronized. Iterating the map still needs a lock on the map
        // itself.
        return Collections.synchronizedMap(new HashMap<>());
    }

    public static Map unmodifiableCopy(HashMap hashMap) {
        // Copies first, so later changes to the source map do not show through. The copy is
        // shallow.
        return Collections.unmodifiableMap(new HashMap<>(hashMap));
    }

    public static void logWarning(int i, String str, String str2) {
        // str2 is the log tag, and the message is str followed by the number.
        Log.w(str2, str + i);
    }

    public static boolean fileExists(String str) {
        return new File(str).exists();
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 6, 19 and 26 each have their own conversion. Every other kind, including 0, treats
        // the input as a TrackGroup, so other input types fail the cast.
        switch (this.kind) {
            case 6:
                return CuesWithTimingSubtitle.a((CuesWithTiming) obj);
            case 19:
                return com.applovin.impl.sdk.ad.b_2.u((v4) obj);
            case 26:
                return BundledExtractorsAdapter.a((Extractor) obj);
            default:
                return TrackGroupArray.a((TrackGroup) obj);
        }
    }

    @Override
    public void onDataChanged() {
        // Only reads the fragment's static logger; no other work happens on a data change.
        Logger2 logger = DownloadedListFragment.LOG;
    }

    @Override
    public Object create(ExecutorRequest request) {
        return FirebaseSessionsRegistrar.d(request);
    }

    @Override // io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return MediaParserExtractorAdapter.a(playerId);
    }

    @Override
    public WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets) {
        Logger2 logger = WeatherDailyForecastActivity.logger;
        // Type mask 7 is status bars, navigation bars and caption bar together, and it supplies
        // the top padding.
        Insets systemBars = insets.getInsets(7);
        Insets navigationBars = insets.getInsets(2);
        // Left and right padding are forced to 0, and any padding set earlier is replaced. The
        // bottom uses navigation bars only.
        view.setPadding(0, systemBars.top, 0, navigationBars.bottom);
        // Returns the insets unconsumed, so child views still receive them.
        return insets;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // The cast throws if the result is not an ActivityResult. After that, only the logger is
        // read.
        Logger2 logger = FileManagerActivity.LOG;
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        // Properties may come in any order. Unknown names are skipped, and when a name repeats,
        // the last value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    continue;
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    continue;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        String missing;
        // Builds a list of the absent fields in a fixed order: arch, libraryName, buildId. With
        // only arch given, the message ends " libraryName buildId".
        if (arch == null) {
            missing = " arch";
        } else {
            missing = "";
        }
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = StringHelper.concat(missing, " buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new BuildIdInfo(arch, libraryName, buildId);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The stored type index must be 3. A missing index reads as -1, so the check fails.
        Assertions.checkArgument(bundle.getInt(BundleFieldKeys.keyIndex, -1) == 3);
        // FIELD_ENABLED holds the has-value flag and FIELD_VALUE holds the boolean itself. When
        // FIELD_VALUE is absent it reads as false.
        if (bundle.getBoolean(BundleOptions.FIELD_ENABLED, false)) {
            return new BundleOptions(bundle.getBoolean(BundleOptions.FIELD_VALUE, false));
        }
        return new BundleOptions();
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        return AdRequest$c.a();
    }

    @Override // io.bidmachine.media3.common.DebugViewProvider
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        return DebugViewProvider.a(i, i2);
    }

    /**
     * Releases the DRM session reference held by the shared sample metadata that is passed in.
     */
    public void accept(Object obj) {
        ((SampleQueue.SharedSampleMetadata) obj).drmSessionReference.release();
    }

    @Override
    public void invoke(Object obj) {
        // Neither event kind has anything to deliver to the listener.
        AnalyticsListener listener = (AnalyticsListener) obj;
    }

    @Override
    public void onCompleted(boolean enabled) {
        // The library's enable step sets its flag before it initializes, so the flag stays true
        // even if initializing throws. Once its crash shield holds a report for it, later calls
        // skip it entirely.
        if (enabled) {
            EventDeactivationManager.enable();
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // Logged at debug level with a "getToken: " prefix. The failure is not rethrown.
        PushManager.LOG.d(LinkOpener.describe(exc, new StringBuilder("getToken: ")), null);
    }

    /**
     * Selects kind 2 for a load event. Its arguments are not kept, and invoke treats this kind the
     * same as kind 3.
     */
    public DispatchAdapter(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.kind = 2;
    }

    /**
     * Selects kind 3 for a video-size event. Its arguments are not kept.
     */
    public DispatchAdapter(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        this.kind = 3;
    }
}
