package app.weather;

import app.download.ui.LocalVideoTabsFragment;
import app.callback2.BundleCreator;
import app.callback2.PlaybackCallback;
import app.callback2.TrackFormat;
import app.core.AdHelper;
import app.file2.FileUtils;
import app.log2.MainThreadRunner;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import color.ColorInfo;

import events.ChangeListener;

import extraction.MediaExtractor2;
import extraction.MediaExtractorProvider;
import extraction.MediaSourceCallback;

import extractor.DefaultExtractor;

import functions.Transform;

import lists.ListUtil;

import paths.PathUtils;

import timing.TimeRange;

import app.ui.UpdateManager;

import util.BundleUtil;
import listeners.ListenerList;
import util.PlatformUtil;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.applovin.impl.a3_2;
import com.applovin.impl.v4;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mbridge.msdk.foundation.tools.o0_2;
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter;

import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.extractor.mp4.Mp4Extractor;
import io.bidmachine.media3.extractor.mp4.Track;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * One class serves many callback interfaces; the type passed to the constructor decides which
 * branch transform, invoke and accept2 take, so each instance is meant for a single role.
 */
public final class Dispatcher
        implements AdHelper.AdSwitch,
        ListenerList.Event,
        BundleCreator.Listener,
        Transform,
        MediaExtractorProvider.Listener.Callback,
        ListUtil.Predicate,
        MediaSourceCallback,
        TabLayoutMediator.TabConfigurationStrategy,
        DocumentsBrowserPresenter.PathFilter,
        ImageOrVideoBrowserPresenter.CountListener,
        ChangeListener {
    /**
     * Read on every call, never changed after construction.
     */
    public final int type;

    public Dispatcher(int type) {
        this.type = type;
    }

    // The following constructors ignore their arguments; they only select the event type.
    public Dispatcher(int kind, AnalyticsListener.EventTime eventTime, boolean flag) {
        this.type = 6;
    }

    public Dispatcher(AnalyticsListener.EventTime eventTime, int first, int second) {
        this.type = 5;
    }

    public Dispatcher(AnalyticsListener.EventTime eventTime, boolean flag) {
        this.type = 7;
    }

    /**
     * Only 1 to 6 are valid. Any other value reaches "throw null", which raises a
     * NullPointerException rather than returning a fallback.
     */
    public static int getStringRes(int value) {
        switch (value) {
            case 1:
                return 2131957996;
            case 2:
                return 2131957998;
            case 3:
                return 2131957999;
            case 4:
                return 2131958000;
            case 5:
                return 2131958001;
            case 6:
                return 2131957997;
            default:
                throw null;
        }
    }

    /**
     * String.valueOf turns a null text into "null", so a null adds 4 to base instead of throwing.
     */
    public static int addLength(int base, String text) {
        return String.valueOf(text).length() + base;
    }

    /**
     * capacity only presizes the Bundle; more keys can still be added later.
     */
    public static Bundle sizedBundleOf(int capacity, String key, String value) {
        Bundle bundle = new Bundle(capacity);
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static zzfe buildZzfe(int value) {
        zzfa builder = new zzfa();
        builder.zza(value);
        return builder.zzb();
    }

    public static String join(String prefix, UpdateManager manager) {
        return new StringBuilder(prefix).append(manager).toString();
    }

    public static String joinFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String joinStrings(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String finishWithLong(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Single calls are synchronized, but iterating the list needs a manual synchronized block on
     * it.
     */
    public static List newSynchronizedList() {
        return Collections.synchronizedList(new ArrayList<>());
    }

    public static void logJoined(String prefix, String message, String tag) {
        o0_2.b(tag, new StringBuilder(prefix).append(message).toString());
    }

    public static void logError(String prefix, String tag, Throwable error) {
        o0_2.b(tag, new StringBuilder(prefix).append(error).toString());
    }

    /**
     * optBoolean yields false for a missing or non-boolean key, so such a key matches only
     * expected == false. A null expected throws.
     */
    public static boolean optBooleanEquals(JSONObject object, String key, Boolean expected) {
        return expected.equals(object.optBoolean(key));
    }

    // Maps a 1-based status code to its name.
    public static String statusName(int status) {
        switch (status) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "OK";
            case 3:
                return "EOF";
            case 4:
                return "NO_SUCH_FILE";
            case 5:
                return "PERMISSION_DENIED";
            case 6:
                return "FAILURE";
            case 7:
                return "BAD_MESSAGE";
            case 8:
                return "NO_CONNECTION";
            case 9:
                return "CONNECITON_LOST";
            case 10:
                return "OP_UNSUPPORTED";
            case 11:
                return "INVALID_HANDLE";
            case 12:
                return "NO_SUCH_PATH";
            case 13:
                return "FILE_ALREADY_EXISTS";
            case 14:
                return "WRITE_PROTECT";
            case 15:
                return "NO_MEDIA";
            case 16:
                return "NO_SPACE_ON_FILESYSTEM";
            case 17:
                return "QUOTA_EXCEEDED";
            case 18:
                return "UNKNOWN_PRINCIPAL";
            case 19:
                return "LOCK_CONFLICT";
            case 20:
                return "DIR_NOT_EMPTY";
            case 21:
                return "NOT_A_DIRECTORY";
            case 22:
                return "INVALID_FILENAME";
            case 23:
                return "LINK_LOOP";
            case 24:
                return "CANNOT_DELETE";
            case 25:
                return "INVALID_PARAMETER";
            case 26:
                return "FILE_IS_A_DIRECTORY";
            case 27:
                return "BYTE_RANGE_LOCK_CONFLICT";
            case 28:
                return "BYTE_RANGE_LOCK_REFUSED";
            case 29:
                return "DELETE_PENDING";
            case 30:
                return "FILE_CORRUPT";
            case 31:
                return "OWNER_INVALID";
            case 32:
                return "GROUP_INVALID";
            case 33:
                return "NO_MATCHING_BYTE_RANGE_LOCK";
            // Any code outside 1 to 33 throws a NullPointerException.
            default:
                throw null;
        }
    }

    @Override
    public final boolean isAdEnabled() {
        return AdHelper.isBannerReady(MainThreadRunner.application);
    }

    @Override
    public final BundleCreator fromBundle(Bundle bundle) {
        TrackFormat.Builder builder = new TrackFormat.Builder();
        if (bundle != null) {
            // The class loader must be set before any getParcelable call, or Metadata and
            // DrmInitData cannot be unmarshalled.
            ClassLoader classLoader = BundleUtil.class.getClassLoader();
            int sdkInt = PlatformUtil.SDK_INT;
            bundle.setClassLoader(classLoader);
        }
        // Each absent string falls back to the matching field of TrackFormat.DEFAULT.
        String id = bundle.getString(TrackFormat.FIELD_ID);
        TrackFormat defaults = TrackFormat.DEFAULT;
        builder.id = id == null ? defaults.id : id;
        String label = bundle.getString(TrackFormat.FIELD_LABEL);
        builder.label = label == null ? defaults.label : label;
        String language = bundle.getString(TrackFormat.FIELD_LANGUAGE);
        builder.language = language == null ? defaults.language : language;
        builder.selectionFlags = bundle.getInt(TrackFormat.FIELD_SELECTION_FLAGS, defaults.selectionFlags);
        builder.roleFlags = bundle.getInt(TrackFormat.FIELD_ROLE_FLAGS, defaults.roleFlags);
        builder.averageBitrate = bundle.getInt(TrackFormat.FIELD_AVERAGE_BITRATE, defaults.averageBitrate);
        builder.peakBitrate = bundle.getInt(TrackFormat.FIELD_PEAK_BITRATE, defaults.peakBitrate);
        String codecs = bundle.getString(TrackFormat.FIELD_CODECS);
        builder.codecs = codecs == null ? defaults.codecs : codecs;
        Metadata metadata = (Metadata) bundle.getParcelable(TrackFormat.FIELD_METADATA);
        builder.metadata = metadata == null ? defaults.metadata : metadata;
        String containerMimeType = bundle.getString(TrackFormat.FIELD_CONTAINER_MIME_TYPE);
        builder.containerMimeType = containerMimeType == null ? defaults.containerMimeType : containerMimeType;
        String sampleMimeType = bundle.getString(TrackFormat.FIELD_SAMPLE_MIME_TYPE);
        builder.sampleMimeType = sampleMimeType == null ? defaults.sampleMimeType : sampleMimeType;
        builder.maxInputSize = bundle.getInt(TrackFormat.FIELD_MAX_INPUT_SIZE, defaults.maxInputSize);
        ArrayList initializationData = new ArrayList<>();
        int index = 0;
        // Initialization data entries are stored under the key suffixed with a base-36 index.
        while (true) {
            // Keys run from index 0 and reading stops at the first missing one, so a gap drops
            // every later entry. Index 10 gives suffix "_a" and index 36 gives "_10".
            byte[] data = bundle.getByteArray(TrackFormat.FIELD_INITIALIZATION_DATA + "_" + Integer.toString(index, 36));
            if (data == null) {
                builder.initializationData = initializationData;
                // The DRM data and the projection data have no default, so each stays null when
                // its key is absent.
                builder.drmInitData = (DrmInitData) bundle.getParcelable(TrackFormat.FIELD_DRM_INIT_DATA);
                builder.subsampleOffsetUs = bundle.getLong(TrackFormat.FIELD_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs);
                builder.width = bundle.getInt(TrackFormat.FIELD_WIDTH, defaults.width);
                builder.height = bundle.getInt(TrackFormat.FIELD_HEIGHT, defaults.height);
                builder.frameRate = bundle.getFloat(TrackFormat.FIELD_FRAME_RATE, defaults.frameRate);
                builder.rotationDegrees = bundle.getInt(TrackFormat.FIELD_ROTATION_DEGREES, defaults.rotationDegrees);
                builder.pixelWidthHeightRatio = bundle.getFloat(TrackFormat.FIELD_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio);
                builder.projectionData = bundle.getByteArray(TrackFormat.FIELD_PROJECTION_DATA);
                builder.stereoMode = bundle.getInt(TrackFormat.FIELD_STEREO_MODE, defaults.stereoMode);
                Bundle colorInfoBundle = bundle.getBundle(TrackFormat.FIELD_COLOR_INFO);
                // colorInfo is only set when the nested bundle exists; otherwise the builder keeps
                // its own value.
                if (colorInfoBundle != null) {
                    builder.colorInfo = (ColorInfo) ColorInfo.CREATOR.fromBundle(colorInfoBundle);
                }
                builder.channelCount = bundle.getInt(TrackFormat.FIELD_CHANNEL_COUNT, defaults.channelCount);
                builder.sampleRate = bundle.getInt(TrackFormat.FIELD_SAMPLE_RATE, defaults.sampleRate);
                builder.pcmEncoding = bundle.getInt(TrackFormat.FIELD_PCM_ENCODING, defaults.pcmEncoding);
                builder.encoderDelay = bundle.getInt(TrackFormat.FIELD_ENCODER_DELAY, defaults.encoderDelay);
                builder.encoderPadding = bundle.getInt(TrackFormat.FIELD_ENCODER_PADDING, defaults.encoderPadding);
                builder.accessibilityChannel = bundle.getInt(TrackFormat.FIELD_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel);
                builder.tileCountHorizontal = bundle.getInt(TrackFormat.FIELD_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal);
                builder.tileCountVertical = bundle.getInt(TrackFormat.FIELD_TILE_COUNT_VERTICAL, defaults.tileCountVertical);
                builder.cryptoType = bundle.getInt(TrackFormat.FIELD_CRYPTO_TYPE, defaults.cryptoType);
                return new TrackFormat(builder);
            }
            initializationData.add(data);
            index++;
        }
    }

    @Override
    public final MediaExtractor2[] createExtractors() {
        // Each call returns a fresh array with a new extractor instance.
        return new MediaExtractor2[]{new DefaultExtractor()};
    }

    @Override
    public Object transform(Object obj) {
        // Type 4 expects a Bundle, 11 a Track, and every other type a v4. Any other argument type
        // throws ClassCastException.
        int i2 = this.type;
        if (i2 == 4) {
            return Cue.fromBundle((Bundle) obj);
        }
        if (i2 != 11) {
            return i2 != 21 ? com.applovin.impl.sdk.ad.b_2.H((v4) obj) : a3_2.h((v4) obj);
        }
        return Mp4Extractor.c((Track) obj);
    }

    // Spreads a time range over the minutes it covers, summing milliseconds per minute (capped at one minute).
    @Override
    public final Object apply(Object obj, Object obj2) {
        HashMap hashMap = (HashMap) obj;
        TimeRange timeRange = (TimeRange) obj2;
        // A zero or negative duration skips the loop and returns the map unchanged.
        long remaining = timeRange.duration;
        Calendar calendarInstance = Calendar.getInstance();
        long start = timeRange.startTime;
        calendarInstance.setTimeInMillis(start);
        // Field 13 is Calendar.SECOND. Milliseconds inside that second are not counted when the
        // first minute's remainder is worked out.
        int seconds = calendarInstance.get(13);
        // Keys are whole minutes since the epoch, boxed as Long, so the map must be keyed by Long
        // for get to find earlier totals.
        long minute = start / 1000L / 60L;
        while (remaining > 0L) {
            Integer stored = (Integer) hashMap.get(minute);
            int intValue = stored == null ? 0 : stored;
            int secondsLeft = 60 - seconds;
            // Example: a start at second 45 with a duration of 30000 ms puts 15000 in the first
            // minute. The remaining 15000 then goes to the next minute and the loop stops.
            if (secondsLeft > remaining / 1000.0) {
                // The cap keeps one minute from exceeding 60000 ms when overlapping ranges are
                // added to the same key.
                hashMap.put(minute, Math.min(60000, (int) (intValue + remaining)));
                break;
            }
            int millisLeft = secondsLeft * 1000;
            hashMap.put(minute, Math.min(60000, intValue + millisLeft));
            remaining -= (long) millisLeft;
            minute++;
            // Every minute after the first starts at second 0 and so has a full 60 seconds
            // available.
            seconds = 0;
        }
        return hashMap;
    }

    @Override
    public final void invoke(Object obj) {
        // Only type 2 forwards an event; instances of every other type ignore the listener.
        switch (this.type) {
            case 2:
                ((PlaybackCallback.Listener) obj).onSeekProcessed();
                break;
            default:
                // The analytics listener events of the other types need no work here.
                break;
        }
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // The class is resolved at runtime. A missing class throws ClassNotFoundException, and a
        // class that is not a MediaExtractor2 throws ClassCastException from asSubclass.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(MediaExtractor2.class)
                .getConstructor();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i2) {
        // Positions 2 and above get no title here.
        if (i2 < 2) {
            tab.c(LocalVideoTabsFragment.tabTitles[i2]);
        }
    }

    @Override
    public final boolean accept2(String str) {
        switch (this.type) {
            case 16:
                {
                    String tag = FileUtils.TAG;
                    // The match is exact and case-sensitive, so "APK" is rejected.
                    return "apk".equals(PathUtils.getFileExtension(str));
                }
            default:
                // Every type other than 16 uses the general supported-file check.
                return FileUtils.isSupportedFile(str);
        }
    }

}
