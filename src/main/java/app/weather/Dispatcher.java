/*
 * Collects small helpers and callback implementations for the media player, ads, tabs and file
 * browser in one class. Static methods build one-entry bundles, join strings for log lines, and
 * map numeric codes to string resources or status names; codes outside their ranges throw
 * NullPointerException. The instance methods implement several callback interfaces at once. The
 * int type set in the constructor is the only state. apply(Object), invoke and accept2 branch on
 * it, so the same call can give different results depending on which constructor built the
 * instance. apply(Object, Object) folds a time span into a map of milliseconds per minute.
 */
package app.weather;

import app.download.ui.LocalVideoTabsFragment;
import app.core.AdHelper;
import app.file2.FileUtils;
import app.log2.MainThreadRunner;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import app.extractor.defaults.DefaultExtractor;
import app.state.ChangeListener;

import signature.Span;

import app.ui.UpdateManager;

import listeners.ListenerList;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.applovin.impl.a3_2;
import com.applovin.impl.v4;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mbridge.msdk.foundation.tools.o0_2;
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.extractor.DefaultExtractorsFactory;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.mp4.Track;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

import org.json.JSONObject;

import one.browser.video.downloader.web.navigation.R;

/**
 * One class serves many callback interfaces; the type passed to the constructor decides which
 * branch apply, invoke and accept2 take, so each instance is meant for a single role.
 */
public final class Dispatcher
        implements AdHelper.AdSwitch,
        ListenerList.Event,
        Bundleable.Creator,
        ChangeListener,
        DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        BiFunction,
        ExtractorsFactory,
        TabLayoutMediator.TabConfigurationStrategy,
        DocumentsBrowserPresenter.PathFilter {
    /**
     * Fixed at construction and never changed. apply(Object), invoke and accept2 read it, while
     * the other interface methods ignore it.
     */
    public final int type;

    /**
     * Takes the branch selector directly. Type 2 has a branch in invoke; 4, 11 and 21 have
     * branches in apply(Object); 16 has a branch in accept2. Any other value falls to the default
     * branch of each.
     */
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
     * Maps levels 1 to 6 to their title strings. Any other value reaches throw null, which raises
     * NullPointerException, so callers must check the range first.
     */
    public static int getTitleResId(int value) {
        switch (value) {
            case 1:
                return R.string.weather_level_1;
            case 2:
                return R.string.weather_level_2;
            case 3:
                return R.string.weather_level_3;
            case 4:
                return R.string.weather_level_4;
            case 5:
                return R.string.weather_level_5;
            case 6:
                return R.string.weather_level_6;
            default:
                throw null;
        }
    }

    /**
     * String.valueOf turns a null text into "null", so addLength(3, null) is 7 and addLength(3,
     * "abc") is 6, rather than failing.
     */
    public static int addLength(int base, String text) {
        return String.valueOf(text).length() + base;
    }

    /**
     * The capacity is only the starting size hint for the Bundle's map; the bundle still holds
     * exactly one string entry.
     */
    public static Bundle sizedBundleOf(int capacity, String key, String value) {
        Bundle bundle = new Bundle(capacity);
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle singleEntryBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static zzfe buildZzfe(int value) {
        zzfa builder = new zzfa();
        builder.zza(value);
        return builder.zzb();
    }

    /**
     * StringBuilder.append(Object) writes the manager's toString(), or "null" when the manager is
     * null.
     */
    public static String join(String prefix, UpdateManager manager) {
        return new StringBuilder(prefix).append(manager).toString();
    }

    /**
     * The fragment is placed between prefix and suffix through its toString(), with null written
     * as "null".
     */
    public static String joinFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String joinStrings(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the call. With
     * "size=" already in it, 42 and " ms" give "size=42 ms".
     */
    public static String finishWithLong(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Each single call locks on the wrapper, but iterating the list still needs a synchronized
     * block on the list itself.
     */
    public static List newSynchronizedList() {
        return Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * The tag comes last in the parameter list but is passed first to o0_2.a, with prefix and
     * message joined as the second argument.
     */
    public static void logJoined(String prefix, String message, String tag) {
        o0_2.a(tag, new StringBuilder(prefix).append(message).toString());
    }

    /**
     * The throwable is added through its toString(), which gives the class name and message but no
     * stack trace.
     */
    public static void logError(String prefix, String tag, Throwable error) {
        o0_2.a(tag, new StringBuilder(prefix).append(error).toString());
    }

    /**
     * optBoolean gives false when the key is absent, so an absent key matches Boolean.FALSE and
     * not Boolean.TRUE. A null expected throws NullPointerException.
     */
    public static boolean optBooleanEquals(JSONObject object, String key, Boolean expected) {
        return expected.equals(object.optBoolean(key));
    }

    // Maps a 1-based status code to its name.
    public static String statusName(int status) {
        // Codes run from 1 to 33 with no gaps. 0, negative values and anything above 33 reach
        // throw null and raise NullPointerException.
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
            default:
                throw null;
        }
    }

    /**
     * Reads the banner state each time it is called, using the application object held by
     * MainThreadRunner.
     */
    @Override
    public final boolean isAdEnabled() {
        return AdHelper.isBannerReady(MainThreadRunner.application);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Rebuilds a Format as the player library does; each absent field keeps the default.
        return Format.CREATOR.fromBundle(bundle);
    }

    /**
     * Each call returns a new one-element array holding a fresh DefaultExtractor, so no extractor
     * instance is shared between calls.
     */
    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new DefaultExtractor()};
    }

    /**
     * Type 4 rebuilds a Cue from a Bundle, type 11 returns the track, type 21 goes to a3_2.h and
     * every other type goes to b_2.H. The last two cast the argument to v4, so an argument of
     * another class throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        int i2 = this.type;
        if (i2 == 4) {
            return Cue.fromBundle((Bundle) obj);
        }
        if (i2 != 11) {
            return i2 != 21 ? com.applovin.impl.sdk.ad.b_2.H((v4) obj) : a3_2.h((v4) obj);
        }
        // The extractor's track step hands the track back unchanged.
        return (Track) obj;
    }

    // Spreads a time range over the minutes it covers, summing milliseconds per minute (capped at one minute).
    @Override
    public final Object apply(Object obj, Object obj2) {
        // The map is changed in place and returned, so it can serve as the accumulator when many
        // spans are folded in. Keys are boxed Long minute numbers and values are Integer
        // milliseconds.
        HashMap hashMap = (HashMap) obj;
        Span timeRange = (Span) obj2;
        // The span's end field is taken as the number of milliseconds to spread, not as a
        // timestamp. Zero or a negative value skips the loop and leaves the map as it was.
        long remaining = timeRange.end;
        Calendar calendarInstance = Calendar.getInstance();
        long start = timeRange.start;
        calendarInstance.setTimeInMillis(start);
        // Milliseconds inside the current second are not counted when the
        // first minute's remainder is worked out.
        int seconds = calendarInstance.get(Calendar.SECOND);
        // Minute keys count whole minutes since the epoch: a start of 125000 ms gives minute 2 and
        // second 5.
        long minute = start / 1000L / 60L;
        while (remaining > 0L) {
            Integer stored = (Integer) hashMap.get(minute);
            int intValue = stored == null ? 0 : stored;
            int secondsLeft = 60 - seconds;
            // Example: with seconds at 45 and 30000 ms left, 15 is not greater than 30.0, so the
            // current minute gets 15000 and the next minute gets the other 15000 in this branch.
            // An exact fit, such as 15 seconds with 15000 ms left, takes the else branch and
            // leaves remaining at 0, so the next minute gets no entry.
            if (secondsLeft > remaining / 1000.0) {
                // Here remaining is below the seconds left times 1000, so at most 60000 is added.
                // The cap holds a minute's total at 60000 when earlier spans already counted part
                // of it.
                hashMap.put(minute, Math.min(60000, (int) (intValue + remaining)));
                break;
            }
            int millisLeft = secondsLeft * 1000;
            hashMap.put(minute, Math.min(60000, intValue + millisLeft));
            remaining -= (long) millisLeft;
            minute++;
            // Later minutes start at their first second, so each one takes a full 60000 until the
            // tail.
            seconds = 0;
        }
        return hashMap;
    }

    @Override
    public final void invoke(Object obj) {
        // Type 2 forwards onSeekProcessed to the Player.Listener it receives; an argument of
        // another class throws ClassCastException there.
        switch (this.type) {
            case 2:
                ((Player.Listener) obj).onSeekProcessed();
                break;
            default:
                // The analytics listener events of the other types need no work here.
                break;
        }
    }

    /**
     * The resolved class also needs a public no-argument constructor; without one, getConstructor
     * throws NoSuchMethodException.
     */
    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // The class is resolved at runtime. A missing class throws ClassNotFoundException, and a
        // class that is not an Extractor throws ClassCastException from asSubclass.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class)
                .getConstructor();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i2) {
        // Only positions 0 and 1 get titles from tabTitles. Tabs at position 2 or later keep their
        // current text.
        if (i2 < 2) {
            tab.setText(LocalVideoTabsFragment.tabTitles[i2]);
        }
    }

    @Override
    public final boolean accept2(String str) {
        // Type 16 accepts only names whose extension is apk, and every other type defers to
        // FileUtils.isSupportedFile, so the same path can pass one instance and fail another.
        switch (this.type) {
            case 16:
                {
                    // The extension is lower-cased first, so "APK" matches too.
                    return "apk".equals(FileUtils.getFileExtension(str));
                }
            default:
                return FileUtils.isSupportedFile(str);
        }
    }

}
