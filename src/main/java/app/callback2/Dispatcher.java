/*
 * Implements a set of unrelated callback, factory and parser interfaces on one final class whose
 * only instance state is the final type. apply, fromBundle and invoke branch on that type, and
 * every other instance method ignores it. The static helpers map small state codes to results,
 * fold values into hashes, build layout parameters and join strings. validate, parse and
 * parseValue turn input text or JSON into result objects, while most remaining methods hand their
 * argument on to a library call.
 */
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

import app.results.ResultCallback;
import container.ContainerExtractor;
import json.MediaParser;
import io.bidmachine.media3.exoplayer.DecoderCounters;
import app.logs.LogsCollector;
import events.EventBus;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.Function;
import io.bidmachine.ads.networks.nast.NastParams;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.Label;
import io.bidmachine.media3.common.Timeline;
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
import app.file.SafFileUtils;
import io.bidmachine.media3.common.util.ListenerSet;
import validation.InputValidation;

import one.browser.video.downloader.web.navigation.R;

/**
 * Shared implementation of several callback interfaces. The {@link #type} chosen at construction
 * selects the behaviour of the methods that serve more than one use.
 */
public final class Dispatcher implements Bundleable.Creator,
        ListenerSet.Event,
        InputValidation.Validator,
        ExtractorsFactory,
        MediaParser.Listener,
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
     * Selects the branch taken in apply, fromBundle and invoke; the int constructor accepts any
     * value, and the three EventTime constructors fix it at 1, 2 or 3.
     */
    public final int type;

    public Dispatcher(int type) {
        this.type = type;
    }

    /**
     * Returns 1 to 5 unchanged and throws a NullPointerException, via throw null, for any other
     * value: requireKnownValue(3) is 3, requireKnownValue(0) throws.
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
     * Codes 1 and 2 give true, 3 and 4 give false, and any other code throws a
     * NullPointerException instead of falling back to a default.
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
     * Unlike isReadyState, codes 1 and 3 give true and codes 2 and 4 give false; codes outside 1
     * to 4 throw a NullPointerException.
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
     * Only hash1 goes through zzqj.zzbd; the other three are added unchanged, and the int sum
     * wraps on overflow.
     */
    public static int combineHashes (int hash1, int hash2, int hash3, int hash4) {
        return zzqj.zzbd(hash1) + hash2 + hash3 + hash4;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so combineWith(0, 31, true) is 1231
     * * 31 = 38161, and with false it is 38347.
     */
    public static int combineWith (int initial, int multiplier, boolean flag) {
        return (Boolean.hashCode(flag) + initial) * multiplier;
    }

    /**
     * addRule with only a verb sets that rule with no anchor view, so verb must be a rule that
     * needs no anchor.
     */
    public static RelativeLayout.LayoutParams createLayoutParams (int width, int height, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (width, height);
        params.addRule(verb);
        return params;
    }

    /**
     * The char comes first in the arguments but last in the result: concat('!', "ab", "cd") gives
     * "abcd!".
     */
    public static String concat (char last, String first, String second) {
        return new StringBuilder(first).append(second).append(last).toString();
    }

    public static String concat (String first, String second, String third) {
        return first + second + third;
    }

    public static void sendConcatenated (String prefix, String logMessage, Logger2 logger2) {
        logger2.log(new StringBuilder(prefix).append(logMessage).toString());
    }

    /**
     * Writes adverb, then subject in decimal, then verb into the caller's builder with no
     * separators: "took ", 5, "ms" adds "took 5ms".
     */
    public static void append (StringBuilder target, String adverb, long subject, String verb) {
        target.append(adverb);
        target.append(subject);
        target.append(verb);
    }

    @Override
    public InputValidation.Result validate (String value) {
        // The file-name check comes first, so a value failing it reports name_invalid even when it
        // is also empty; a value that passes but is empty gets password_empty, and anything else
        // gets the no-argument Result.
        return !SafFileUtils.isValidFileName(value) ? new InputValidation.Result(-1, R.string.name_invalid)
                               : (value.length() < 1) ? new InputValidation.Result(-1, R.string.password_empty) : new InputValidation.Result();
    }

    @Override
    public Object apply (Object value) {
        // Types 18, 19, 20 and 22 each cast value to their own class; any other type treats it as
        // a List and reports whether it holds Boolean.TRUE, so [false, true] gives true and an
        // empty list gives false. A value of the wrong class throws a ClassCastException.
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
    public Extractor[] createExtractors () {
        return new Extractor[] { new ContainerExtractor() };
    }

    @Override
    public Object parseValue (JSONObject object) {
        // optString yields an empty string, not null, when "Value" is absent, so a missing key and
        // an empty value look the same to the caller.
        return object.optString("Value");
    }

    @Override
    public String getVersionName (Context context) {
        // The installer name may be null; in that case an empty string is returned and
        // FirebaseCommonRegistrar.a is not called.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return (installer != null) ? FirebaseCommonRegistrar.a(installer) : "";
    }

    /**
     * Any object other than an AdProcessCallback throws a ClassCastException before the impression
     * call is made.
     */
    @Override
    public void execute (Object callback) {
        ((AdProcessCallback) callback).processVisibilityTrackerImpression();
    }

    @Override
    public Object parse (JsonReader reader) throws IOException {
        // Fields may arrive in any order; unknown names are skipped, a repeated name overwrites
        // the earlier value, and fields never seen stay unset on the builder.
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
                // Both ids of the nested object are collected first and checked only after
                // endObject, so a single error can name both of them.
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
                // With both ids absent the message is "Missing required properties: rolloutId
                // variantId"; with one absent, only that name follows the colon.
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
        // Type 0 rebuilds a Timeline.Window.
        case 0:
            return Timeline.Window.fromBundle(bundle);
        default:
            // Every type except 0 reads track groups, and a missing list yields an empty array.
            return TrackGroupArray.fromBundle(bundle);
        }
    }

    @Override
    public Constructor getConstructor () {
        return DefaultExtractorsFactory.c();
    }

    @Override
    public void onConfigureTab (TabLayout.Tab tab, int position) {
        Logger2 logger = LogsCollector.LOG;
    }

    @Override
    public void invoke (Object obj) {
        // A null obj passes the cast but fails at getClass with a NullPointerException; a non-null
        // listener is left untouched in every branch.
        AnalyticsListener listener = (AnalyticsListener) obj;
        // The listener callbacks for these events do nothing by default.
        switch (type) {
        case 1:
            listener.getClass();
            return;
        case 2:
            listener.getClass();
            return;
        // Type 3, from the EventTime-and-int constructor, has no case of its own and lands here.
        default:
            listener.getClass();
            return;
        }
    }

    @Override
    public void onCompleted (boolean enabled) {
        // A false result does nothing. The library's enable step is skipped for good once its crash
        // shield holds a report for it, and its errors are reported, not thrown.
        if (enabled) {
            RestrictiveDataManager.enable();
        }
    }

    @Override
    public void release () {
        DrmSessionManager.DrmSessionReference.b();
    }

    /**
     * The event time is not kept; type 1 only records which constructor ran, for invoke to branch
     * on.
     */
    public Dispatcher(AnalyticsListener.EventTime eventTime) {
        type = 1;
    }

    /**
     * The event time and value are dropped; type 3 takes the default branch of invoke.
     */
    public Dispatcher(AnalyticsListener.EventTime eventTime, int value) {
        type = 3;
    }

    /**
     * The counters are dropped too; type 2 selects the second case of invoke.
     */
    public Dispatcher(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
        type = 2;
    }
}
