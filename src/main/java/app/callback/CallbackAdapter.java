/*
 * Bundles many unrelated single-method callbacks into one class: some interface methods always do
 * one fixed thing, and others switch on the kind chosen at construction, so an instance answers
 * according to the number it was built with. The int constructor sets kind directly, and the three
 * constructors taking an analytics event time fix it at 3, 4 or 5, which route invoke to its
 * analytics-listener cases. Alongside these sit stateless static helpers: a code table and a
 * header-name table keyed by 1 to 6, string builders and a logger, a protobuf string writer, and a
 * generic throw that lets checked exceptions leave the image callback.
 */
package app.callback;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
import app.tasks4.BillingManager;
import app.download.ui.WebBrowserTabFragment;
import app.camera.impl.ImageReaderProxy;
import app.lifecycle2.Logger2;
import dialogs.AlertDialog2;
import app.extractor.defaults.DefaultExtractor;
import app.handler.ResultHandler;
import app.io.TextWriter;
import app.loader.Loadable;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.PercentRating;
import io.bidmachine.media3.common.Rating;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import app.common.Assertions;
import app.listeners.ListenerCallback;
import app.res.StringTables;
import app.result.ResultListener;
import app.state.ChangeListener;

import com.applovin.impl.q2_2;
import com.applovin.impl.v4;
import com.explorestack.protobuf.CodedOutputStream;
import com.explorestack.protobuf.GeneratedMessageV3;
import com.explorestack.protobuf.LazyStringList;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ironsource.sdk.utils.Logger;
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.MediaExtractorCompat;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import io.bidmachine.media3.extractor.text.CuesWithTimingSubtitle;

import java.io.IOException;

public final class CallbackAdapter implements ImageReaderProxy.OnImageAvailableListener,
        Bundleable.Creator,
        ListenerCallback.Listener,
        Loadable.LoaderAction,
        TabLayoutMediator.TabConfigurationStrategy,
        ResultListener,
        ExtractorsFactory,
        ActivityResultCallback,
        BillingManager.AcknowledgeListener,
        ChangeListener,
        Executable,
        ListenerSet.Event,
        AlertDialog2.Listener {

    /**
     * Selects the branch taken by invoke, afterTextChanged, apply and fromBundle; it is final, so
     * one instance keeps one behavior for its whole life.
     */
    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 3, 4 and 5 only cast and call getClass, which throws NullPointerException for a
        // null listener or ClassCastException for the wrong type and otherwise does nothing; every
        // other kind, 0 included, tells a player listener that the first frame was rendered.
        switch (kind) {
            case 3: {
                ((AnalyticsListener) obj).getClass();
                break;
            }
            case 4: {
                ((AnalyticsListener) obj).getClass();
                break;
            }
            case 5: {
                ((AnalyticsListener) obj).getClass();
                break;
            }
            default: {
                ((Player.Listener) obj).onRenderedFirstFrame();
                break;
            }
        }
    }

    /**
     * True only when the code for value equals code, e.g. matchesCode(2, (short) 257) is true; a
     * value outside 1..6 throws instead of returning false.
     */
    public static final boolean matchesCode(int value, short code) {
        return lookupCode(value) == code;
    }

    public static final short getCode(int value) {
        return lookupCode(value);
    }

    /**
     * Maps 1..6 onto the consecutive codes 256..261, so within that range the result is value +
     * 255, e.g. 4 gives 259; any other value reaches throw null, which raises
     * NullPointerException.
     */
    public static short lookupCode(int value) {
        switch (value) {
            case 1:
                return 256;
            case 2:
                return 257;
            case 3:
                return 258;
            case 4:
                return 259;
            case 5:
                return 260;
            case 6:
                return 261;
            default:
                throw null;
        }
    }

    /**
     * Uses the same 1..6 range as lookupCode, e.g. 3 gives MAC_HEAD; unlike lookupCode, an unknown
     * value does not throw but returns the four-letter string null.
     */
    public static String headerName(int header) {
        switch (header) {
            case 1:
                return "EA_HEAD";
            case 2:
                return "UO_HEAD";
            case 3:
                return "MAC_HEAD";
            case 4:
                return "BEEA_HEAD";
            case 5:
                return "NTACL_HEAD";
            case 6:
                return "STREAM_HEAD";
            default:
                return "null";
        }
    }

    /**
     * Fixes kind at 3, one of the analytics cases in invoke.
     */
    public CallbackAdapter(AnalyticsListener.EventTime eventTime, String key, long size, long flag) {
        kind = 3;
    }

    /**
     * Fixes kind at 4.
     */
    public CallbackAdapter(AnalyticsListener.EventTime eventTime, Player.Listener listener) {
        kind = 4;
    }

    /**
     * Fixes kind at 5.
     */
    public CallbackAdapter(AnalyticsListener.EventTime eventTime, int value) {
        kind = 5;
    }

    /**
     * The division happens before the multiply, so any remainder is dropped: length 10, remainder
     * 3, base 4, lower 1 gives 10 / 3 = 3, then 3 * 4 + 1 = 13. A remainder of 0 throws
     * ArithmeticException.
     */
    public static int computeOffset(int length, int remainder, int base, int lower) {
        return length / remainder * base + lower;
    }

    /**
     * Passes type to a fresh builder and returns what that builder produces; the builder itself is
     * not kept.
     */
    public static zzai buildHeader(int type) {
        zzae builder = new zzae();
        builder.zza(type);
        return builder.zzb();
    }

    /**
     * Writes the raw list entry at index element under entryDataTag, handing it to writeString as
     * stored rather than as a decoded String. The return value is just totalSize + offset, e.g. 40
     * and 6 give 46, and does not depend on how many bytes were written.
     */
    public static int writeStringEntry(
            LazyStringList list, int element, CodedOutputStream out, int entryDataTag,
            int totalSize, int offset) throws IOException {
        Object value = list.getRaw(element);
        GeneratedMessageV3.writeString(out, entryDataTag, value);
        return totalSize + offset;
    }

    /**
     * Wraps adType in the report builder and returns its built result.
     */
    public static com.mbridge.msdk.foundation.same.report.l_2 buildReportParams(String adType) {
        com.mbridge.msdk.foundation.same.report.l_2.b_2 builder = new com.mbridge.msdk.foundation.same.report.l_2.b_2(adType);
        return builder.a();
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        // close() of the acquired image may throw a checked exception, which is rethrown unchecked
        try {
            // Try-with-resources closes the acquired image as soon as it is logged, so it is not
            // held; a null result skips close, and an IllegalStateException from acquiring or
            // closing is logged and swallowed.
            try (AutoCloseable image = imageReaderProxy.acquireLatestImage()) {
                Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: " + image);
            } catch (IllegalStateException e) {
                Log.e("ImageCapture", "Failed to acquire latest image.", e);
            }
        } catch (Throwable thrown) {
            // Every other throwable, checked or not, leaves unchanged through sneakyThrow; the
            // throw keyword only tells the compiler that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (kind) {
            case 27:
                break;
            default: {
                String[] entries = StringTables.ENTRIES;
                break;
            }
        }
    }

    private final void ignoreText(Editable fallbackText) {
    }

    /**
     * The boolean is appended as the text true or false, e.g. ("flag=", true) gives flag=true.
     */
    public static String appendFlag(String baseString, boolean pairStr) {
        StringBuilder sb = new StringBuilder(baseString);
        sb.append(pairStr);
        return sb.toString();
    }

    /**
     * Parts are appended as firstStr, suffix, midStr, index, lowerStr, not in parameter order: (7,
     * "a", "b", "c", "d") gives abc7d. The builder is returned unfinished so callers can keep
     * appending.
     */
    public static StringBuilder buildMessage(int index, String firstStr, String suffix, String midStr, String lowerStr) {
        StringBuilder sb = new StringBuilder(firstStr);
        sb.append(suffix);
        sb.append(midStr);
        sb.append(index);
        sb.append(lowerStr);
        return sb;
    }

    /**
     * Joins topic, tag and value with no separator and logs the result at info level under logTag.
     */
    public static void logInfo(String topic, String tag, String value, String logTag) {
        StringBuilder sb = new StringBuilder(topic);
        sb.append(tag).append(value);
        String message = sb.toString();
        Logger.i(logTag, message);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Only positions 0 and 1 get a title from the shared table; tabs at position 2 or later
        // keep whatever text they already had.
        if (position < 2) {
            tab.setText(AllVideosInDeviceActivity.TAB_TITLES[position]);
        } else {
            int[] tabResIds = AllVideosInDeviceActivity.TAB_TITLES;
        }
    }

    @Override
    public Object apply(Object input) {
        // Each kind converts input with a different static factory; kind 9 only casts, and any
        // unlisted kind falls to the subtitle conversion, so input must have the type its kind
        // expects or a ClassCastException follows.
        switch (kind) {
            case 9:
                return (ResultHandler) input;
            case 15:
                return q2_2.u((v4) input);
            case 16:
                return com.applovin.impl.sdk.ad.b_2.G((v4) input);
            case 24:
                return Tracks.Group.fromBundle((Bundle) input);
            case 25:
                return MediaExtractorCompat.a((Extractor) input);
            default:
                return CuesWithTimingSubtitle.a((CuesWithTiming) input);
        }
    }

    public static void writeFourStrings(TextWriter writer, String first, String second, String third, String fourth) {
        writer.write(first);
        writer.write(second);
        writer.write(third);
        writer.write(fourth);
    }

    @Override
    public void onAcknowledged(String token, boolean acknowledged) {
        // Only logs the outcome; a failed acknowledgement is recorded the same way as a successful
        // one, with result false.
        String message = "Acknowledge purchase: " + token + " result: " + acknowledged;
        BillingManager.LOG.info(message);
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a new one-element array holding a fresh extractor, so callers never
        // share extractor instances.
        return new Extractor[]{new DefaultExtractor()};
    }

    @Override
    public void onLoad(Loadable.Loader loader, Loadable loadable) {
        loader.load(loadable);
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Logger2 logger2 = WebBrowserTabFragment.LOG;
    }

    @Override
    public void execute(Object callback) {
        ((AdProcessCallback) callback).processLoadSuccess();
    }

    @Override
    public Bundleable fromBundle(Bundle args) {
        switch (kind) {
            case 1:
                // Each field is read with its own default, so a bundle missing a key still yields
                // a configuration, with that field at its default, instead of failing.
                return new MediaItem.LiveConfiguration(
                        args.getLong(MediaItem.LiveConfiguration.FIELD_TARGET_OFFSET_MS, -9223372036854775807L),
                        args.getLong(MediaItem.LiveConfiguration.FIELD_MIN_OFFSET_MS, -9223372036854775807L),
                        args.getLong(MediaItem.LiveConfiguration.FIELD_MAX_OFFSET_MS, -9223372036854775807L),
                        args.getFloat(MediaItem.LiveConfiguration.FIELD_MIN_PLAYBACK_SPEED, -3.4028235E38F),
                        args.getFloat(MediaItem.LiveConfiguration.FIELD_MAX_PLAYBACK_SPEED, -3.4028235E38F));
            default: {
                // The stored rating type must be 1; a bundle without that key reads -1 and fails
                // this check, so only bundles written for this rating type are accepted.
                Assertions.checkArgument(args.getInt(Rating.FIELD_RATING_TYPE, -1) == 1);
                float percent = args.getFloat(PercentRating.FIELD_PERCENT, -1.0F);
                // -1.0 marks an unrated value: a missing percent, or one stored as exactly -1.0,
                // produces the unrated PercentRating.
                return percent == -1.0F ? new PercentRating() : new PercentRating(percent);
            }
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is unchecked after erasure,
     * so the original throwable is thrown as is without the caller declaring it; the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
