package app.callback2;

import android.content.Context;
import android.os.Bundle;
import android.util.JsonReader;
import android.widget.RelativeLayout;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import app.remoteconfig.ConfigValues;
import app.useragent.VersionNameProvider;

import com.facebook.internal.FeatureManager;
import com.google.android.gms.internal.gtm.zzqj;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.FirebaseCommonRegistrar;

import common.ResultCallback;
import container.ContainerExtractor;
import crashreport.ReportJsonTransform;
import app.crash.CrashShield;
import io.bidmachine.media3.exoplayer.DecoderCounters;
import diagnostics.Loggers;
import events.EventBus;
import extractor.ExtractorsFactory;
import extractor.MediaExtractor2;
import features.FeatureController;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.Function;
import io.bidmachine.ads.networks.nast.NastParams;
import io.bidmachine.media3.common.Label;
import io.bidmachine.media3.exoplayer.dash.DashMediaPeriod;
import io.bidmachine.media3.exoplayer.drm.DrmSessionManager;
import io.bidmachine.media3.exoplayer.source.TrackGroupArray;
import io.bidmachine.media3.exoplayer.source.chunk.ChunkSampleStream;
import io.bidmachine.media3.extractor.DefaultExtractorsFactory;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import app.lifecycle2.Logger2;

import org.json.JSONObject;

import rollouts.RolloutAssignment;
import rollouts.RolloutVariant;
import source.TrackGroup;
import source.TrackGroups;
import app.file.SafFileUtils;
import util.BundleUtil;
import io.bidmachine.media3.common.util.ListenerSet;
import validation.InputValidation;

/**
 * Shared implementation of several callback interfaces. The {@link #type} chosen at construction
 * selects the behaviour of the methods that serve more than one use.
 */
public final class Dispatcher implements Bundleable.Creator,
        ListenerSet.Event,
        InputValidation.Validator,
        ExtractorsFactory,
        ReportJsonTransform.ObjectParser,
        ConfigValues.ValueParser,
        TabLayoutMediator.TabConfigurationStrategy,
        FeatureManager.Callback,
        Executable,
        Function,
        ResultCallback,
        DrmSessionManager.DrmSessionReference,
        DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        VersionNameProvider,
        EventBus.Subscriber
{
    /**
     * Chooses the behaviour of apply, fromBundle, invoke and the type-specific constructors. Every
     * other method ignores it.
     */
    public final int type;

    public Dispatcher(int type) {
        this.type = type;
    }

    /**
     * Returns the value unchanged for 1 to 5. Any other value makes `throw null` raise a
     * NullPointerException.
     */
    public static int requireKnownValue(int value) {
        switch (value) {
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 4;
        case 5:
            return 5;
        default:
            throw null;
        }
    }

    /**
     * States 1 and 2 map to true and states 3 and 4 to false. Any other value throws a
     * NullPointerException.
     */
    public static boolean isReadyState (int readyState) {
        switch (readyState) {
        case 1:
        case 2:
            return true;
        case 3:
        case 4:
            return false;
        default:
            throw null;
        }
    }

    /**
     * States 1 and 3 map to true and states 2 and 4 to false. Any other value throws a
     * NullPointerException.
     */
    public static boolean isActiveState (int playbackState) {
        switch (playbackState) {
        case 1:
            return true;
        case 2:
            return false;
        case 3:
            return true;
        case 4:
            return false;
        default:
            throw null;
        }
    }

    /**
     * Only the first hash passes through zzqj.zzbd; the other three are added unchanged. The int
     * sum wraps silently on overflow.
     */
    public static int combineHashes (int hash1, int hash2, int hash3, int hash4) {
        return zzqj.zzbd(hash1) + hash2 + hash3 + hash4;
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false. For example, initial 0, multiplier 31
     * and flag true give (1231 + 0) * 31 = 38161.
     */
    public static int combineWith (int initial, int multiplier, boolean flag) {
        return (Boolean.hashCode(flag) + initial) * multiplier;
    }

    /**
     * The single-argument addRule adds the verb with no anchor view.
     */
    public static RelativeLayout.LayoutParams createLayoutParams (int width, int height, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (width, height);
        params.addRule(verb);
        return params;
    }

    /**
     * The char goes at the end even though it is the first parameter, so concat('!', "a", "b")
     * gives "ab!". A null first string throws, while a null second string is appended as "null".
     */
    public static String concat (char last, String first, String second) {
        return new StringBuilder(first).append(second).append(last).toString();
    }

    /**
     * A null part is appended as "null".
     */
    public static String concat (String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The prefix and the message are joined with no separator, and a null prefix throws.
     */
    public static void sendConcatenated (String prefix, String logMessage, Logger2 logger2) {
        logger2.log(new StringBuilder(prefix).append(logMessage).toString());
    }

    /**
     * The parts are appended in the order adverb, subject, verb with no separators. For example,
     * "in ", 5, " ms" gives "in 5 ms".
     */
    public static void append (StringBuilder target, String adverb, long subject, String verb) {
        target.append(adverb);
        target.append(subject);
        target.append(verb);
    }

    @Override
    public InputValidation.Result validate (String value) {
        // The file name check runs first, so its error wins over the empty check. A default Result
        // means both checks passed.
        return !SafFileUtils.isValidFileName(value) ? new InputValidation.Result(-1, 2131953506)
                               : (value.length() < 1) ? new InputValidation.Result(-1, 2131953135) : new InputValidation.Result();
    }

    @Override
    public Object apply (Object value) {
        // Types 18, 19, 20 and 22 have their own conversion. Every other type, 21 included, treats
        // the value as a List and reports whether it holds Boolean.TRUE. A value of the wrong
        // class throws ClassCastException.
        switch (type) {
        case 18:
            return NastParams.a(value);
        case 19:
            return ((Label) value).toBundle();
        case 20:
            return DashMediaPeriod.a((ChunkSampleStream) value);
        case 22:
            return ((TrackGroupArray) value).toBundle();
        default:
            return ((List<?>) value).contains(Boolean.TRUE);
        }
    }

    @Override
    public MediaExtractor2[] createExtractors () {
        // Each call returns a new one-element array.
        return new MediaExtractor2[] { new ContainerExtractor() };
    }

    @Override
    public Object parseValue (JSONObject object) {
        // optString returns "" when "Value" is absent and gives non-string values as their string
        // form.
        return object.optString("Value");
    }

    @Override
    public String getVersionName (Context context) {
        // The installer name is null when the platform knows no installer, and the result is then
        // "".
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return (installer != null) ? FirebaseCommonRegistrar.a(installer) : "";
    }

    @Override
    public void execute (Object callback) {
        ((AdProcessCallback) callback).processVisibilityTrackerImpression();
    }

    @Override
    public Object parse (JsonReader reader) throws IOException {
        // Fields may come in any order and unknown names are skipped. When a name is repeated, the
        // last value wins.
        RolloutAssignment.Builder builder = new RolloutAssignment.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
            case "parameterKey": {
                String parameterKey = reader.nextString();
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = parameterKey;
                break;
            }
            case "templateVersion":
                builder.templateVersion = reader.nextLong();
                break;
            case "rolloutVariant": {
                // The nested object needs both ids. The error names every missing one, e.g.
                // "Missing required properties: rolloutId variantId".
                reader.beginObject();
                String rolloutId = null;
                String variantId = null;
                while (reader.hasNext()) {
                    String variantField = reader.nextName();
                    if (variantField.equals("variantId")) {
                        variantId = reader.nextString();
                        if (variantId == null) {
                            throw new NullPointerException("Null variantId");
                        }
                    } else if (variantField.equals("rolloutId")) {
                        rolloutId = reader.nextString();
                        if (rolloutId == null) {
                            throw new NullPointerException("Null rolloutId");
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                String missing = rolloutId == null ? " rolloutId" : "";
                if (variantId == null) {
                    missing = missing.concat(" variantId");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                builder.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                break;
            }
            case "parameterValue": {
                String parameterValue = reader.nextString();
                if (parameterValue == null) {
                    throw new NullPointerException("Null parameterValue");
                }
                builder.parameterValue = parameterValue;
                break;
            }
            default:
                reader.skipValue();
                break;
            }
        }
        reader.endObject();
        return builder.build();
    }

    @Override
    public Bundleable fromBundle (Bundle bundle) {
        switch (type) {
        // Type 0 rebuilds a Timeline.Window. All absent time fields and the duration share the
        // default -9223372036854775807L (Long.MIN_VALUE + 1), while positions and indices default
        // to 0.
        case 0: {
            Bundle mediaItemBundle = bundle.getBundle(Timeline.Window.FIELD_MEDIA_ITEM);
            // An absent media item becomes MediaItem.EMPTY, but an absent live configuration stays
            // null.
            MediaItem mediaItem = mediaItemBundle != null
                    ? (MediaItem) MediaItem.CREATOR.fromBundle(mediaItemBundle) : MediaItem.EMPTY;
            long presentationStartTimeMs = bundle.getLong(Timeline.Window.FIELD_PRESENTATION_START_TIME_MS, -9223372036854775807L);
            long windowStartTimeMs = bundle.getLong(Timeline.Window.FIELD_WINDOW_START_TIME_MS, -9223372036854775807L);
            long elapsedRealtimeEpochOffsetMs = bundle.getLong(Timeline.Window.FIELD_ELAPSED_REALTIME_EPOCH_OFFSET_MS, -9223372036854775807L);
            boolean isSeekable = bundle.getBoolean(Timeline.Window.FIELD_IS_SEEKABLE, false);
            boolean isDynamic = bundle.getBoolean(Timeline.Window.FIELD_IS_DYNAMIC, false);
            Bundle liveConfigurationBundle = bundle.getBundle(Timeline.Window.FIELD_LIVE_CONFIGURATION);
            MediaItem.LiveConfiguration liveConfiguration = liveConfigurationBundle != null
                    ? (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.CREATOR.fromBundle(liveConfigurationBundle) : null;
            boolean isPlaceholder = bundle.getBoolean(Timeline.Window.FIELD_IS_PLACEHOLDER, false);
            long defaultPositionUs = bundle.getLong(Timeline.Window.FIELD_DEFAULT_POSITION_US, 0L);
            long durationUs = bundle.getLong(Timeline.Window.FIELD_DURATION_US, -9223372036854775807L);
            int firstPeriodIndex = bundle.getInt(Timeline.Window.FIELD_FIRST_PERIOD_INDEX, 0);
            int lastPeriodIndex = bundle.getInt(Timeline.Window.FIELD_LAST_PERIOD_INDEX, 0);
            long positionInFirstPeriodUs = bundle.getLong(Timeline.Window.FIELD_POSITION_IN_FIRST_PERIOD_US, 0L);
            Timeline.Window window = new Timeline.Window();
            // The uid is always SINGLE_WINDOW_UID and the manifest is always null, so neither is
            // restored from the bundle.
            window.set(Timeline.Window.SINGLE_WINDOW_UID, mediaItem, null, presentationStartTimeMs, windowStartTimeMs,
                    elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs,
                    firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
            // set() takes no placeholder flag, so the flag is assigned after it.
            window.isPlaceholder = isPlaceholder;
            return window;
        }
        default:
            // Every type except 0 reads track groups, and a missing list yields an empty
            // TrackGroups.
            ArrayList<Bundle> playlistBundles = bundle.getParcelableArrayList(TrackGroups.FIELD_TRACK_GROUPS);
            if (playlistBundles == null) {
                return new TrackGroups();
            } else {
                TrackGroup[] playlistItems = BundleUtil.fromBundleList(TrackGroup.CREATOR, playlistBundles).toArray(new TrackGroup[0]);
                return new TrackGroups(playlistItems);
            }
        }
    }

    @Override
    public Constructor getConstructor () {
        return DefaultExtractorsFactory.c();
    }

    @Override
    public void onConfigureTab (TabLayout.Tab tab, int position) {
        Logger2 logger = Loggers.logger;
    }

    @Override
    public void invoke (Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        // The listener callbacks for these events do nothing by default.
        switch (type) {
        case 1:
            listener.getClass();
            return;
        case 2:
            listener.getClass();
            return;
        default:
            listener.getClass();
            return;
        }
    }

    @Override
    public void onCompleted (boolean enabled) {
        // A false result does nothing. Once CrashShield holds a report for FeatureController, the
        // update is skipped for good. Errors from update are reported, not thrown, and enabled
        // stays true even if update fails.
        if (enabled) {
            FeatureController controller = FeatureController.INSTANCE;
            if (!CrashShield.isReported(FeatureController.class)) {
                try {
                    FeatureController.enabled = true;
                    FeatureController.INSTANCE.update();
                } catch (Throwable t) {
                    CrashShield.report(FeatureController.class, t);
                }
            }
        }
    }

    @Override
    public void release () {
        DrmSessionManager.DrmSessionReference.b();
    }

    /**
     * The arguments only select the type: 1 for this form, 3 with an int, 2 with DecoderCounters.
     */
    public Dispatcher(AnalyticsListener.EventTime eventTime) {
        type = 1;
    }

    public Dispatcher(AnalyticsListener.EventTime eventTime, int value) {
        type = 3;
    }

    public Dispatcher(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
        type = 2;
    }
}
