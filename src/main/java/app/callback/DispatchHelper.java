package app.callback;

import app.ads.adapter.SelectionAdapter;
import app.download.ui.DownloadingListFragment;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Tracks;
import app.lifecycle2.Logger2;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import app.history.HistoryFragment;
import app.common.ArrayUtils;
import listeners.ListenerList;
import mapping.Mapper;
import app.state.ChangeListener;
import io.bidmachine.media3.common.AdPlaybackState;
import app.components.ExecutorRequest;
import app.components.RequestCallback;
import result.ResultCallback;
import scan.ScanRecord;
import io.bidmachine.media3.common.text.Cue;
import theme.ThemeMode;

import android.os.Bundle;
import android.view.View;

import com.applovin.impl.q2_2;
import com.applovin.impl.v4;
import com.applovin.mediation.MaxAdListener;
import com.facebook.CallbackManager;
import com.google.android.gms.internal.ads.zzgxa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.welvelix.common.ui.view.TitleBar;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.TrackSelectionOverride;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.api.SDKConfigAPiClient;

/**
 * One class implements many callback interfaces. kind, fixed at construction, selects the branch
 * taken by apply, execute and fromBundle.
 */
public final class DispatchHelper implements
        ChangeListener,
        Bundleable.Creator,
        ListenerList.Event,
        TitleBar.ButtonClickListener,
        RequestCallback,
        Mapper,
        SelectionAdapter.DataChangeListener,
        IInvocationCallbackInvoker,
        Executable,
        ResultCallback,
        io.bidmachine.util.Executable,
        SDKConfigAPiClient.AtomConfigListener {
    /**
     * invoke also reads kind. A value that matches no case selects the default branch of every
     * switch.
     */
    public final int kind;

    /**
     * Any int is accepted here; nothing checks the value against the cases the methods handle.
     */
    public DispatchHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Indexes 1 and 3 give DARK, index 2 depends on the clock, and any other index gives LIGHT.
     */
    public static final ThemeMode resolveThemeMode(int themeMode) {
        ThemeMode fallback = ThemeMode.DARK;
        int i = ArrayUtils.indexOf(themeMode);
        if (i != 1 && i != 3) {
            ThemeMode light = ThemeMode.LIGHT;
            if (i != 2) {
                return light;
            }
            // Hours 0 to 6 and 18 to 23 count as night. For example, hour 6 gives DARK, hour 7
            // gives LIGHT, hour 17 gives LIGHT and hour 18 gives DARK.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            return (hour <= 6 || hour >= 18) ? fallback : light;
        }
        return fallback;
    }

    /**
     * Uses the same branches as resolveThemeMode but returns codes. Index 1 gives 2 and index 3
     * gives 4. Index 2 gives 2 at night and 1 by day. Any other index gives 1, so both 2 and 4 go
     * with a DARK result there.
     */
    public static final int resolveStyleCode(int themeMode) {
        int result = 1;
        int i = ArrayUtils.indexOf(themeMode);
        if (i == 1) {
            return 2;
        }
        if (i == 2) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            return (hour <= 6 || hour >= 18) ? 2 : 1;
        }
        if (i != 3) {
            return result;
        }
        return 4;
    }

    /**
     * Styles 1 and 3 give '{', and styles 2 and 4 give '['. Any other style throws
     * NullPointerException, because that is what throw null raises.
     */
    public static char openBracketFor(int style) {
        if (style != 1) {
            if (style != 2) {
                if (style == 3) {
                    return '{';
                }
                if (style == 4) {
                    return '[';
                }
                throw null;
            }
            return '[';
        }
        return '{';
    }

    /**
     * Mirrors openBracketFor, so for the same style the two methods return a matching pair, for
     * example '{' and '}' for style 1.
     */
    public static char closeBracketFor(int style) {
        if (style != 1) {
            if (style != 2) {
                if (style == 3) {
                    return '}';
                }
                if (style == 4) {
                    return ']';
                }
                throw null;
            }
            return ']';
        }
        return '}';
    }

    /**
     * Maps each of the thirteen codes to a distinct index from 0 to 12, but not in numeric order.
     * For example, 4 gives 2, 13 gives 9, 3 gives 10 and 5 gives 12. Any other code throws
     * NullPointerException.
     */
    public static int toDownloadStateIndex(int state) {
        switch (state) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                // Codes other than 1 and 2 reach this inner switch.
                switch (state) {
                    case 4:
                        return 2;
                    case 6:
                        return 3;
                    case 7:
                        return 4;
                    case 8:
                        return 5;
                    case 9:
                        return 6;
                    case 10:
                        return 7;
                    case 11:
                        return 8;
                    case 3:
                        return 10;
                    case 13:
                        return 9;
                    case 12:
                        return 11;
                    case 5:
                        return 12;
                    default:
                        throw null;
                }
        }
    }

    public static int computeSize(int a, int b, int c) {
        return zzgxa.zzD(a) + b + c;
    }

    /**
     * Plain int arithmetic with no bounds check, so large inputs wrap. Example: frame 2, element
     * size 3, channel 1 and 4 channels give (2*3+1)*4 = 28.
     */
    public static int computeFrameOffset(int frameIndex, int elementSize, int channel, int totalChannels) {
        return (frameIndex * elementSize + channel) * totalChannels;
    }

    /**
     * The builder passed in is changed by setDetails before build is called on it.
     */
    public static ScanRecord buildCustomization(int value, ScanRecord.Builder builder) {
        zzfa details = new zzfa();
        details.zza(value);
        builder.setDetails(details.zzb());
        return builder.build();
    }

    public static com.mbridge.msdk.setting.g_2 getSettingsFromBuilder(com.mbridge.msdk.setting.h_2 builder) {
        return builder.d(com.mbridge.msdk.foundation.controller.c_2.m().b());
    }

    /**
     * StringBuilder.append(Object) writes the listener's toString, or "null" for a null listener.
     * The text keeps any content the caller put in sb, and sb keeps the appended text afterwards.
     */
    public static void logAdEvent(StringBuilder sb, MaxAdListener listener, com.applovin.impl.sdk.n_2 logger, String event) {
        sb.append(listener);
        logger.a(event, sb.toString());
    }

    /**
     * Appends in the order a, b, c. A null string is appended as "null".
     */
    public static void appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    /**
     * The logged text is the whole buffer, including anything already in sb.
     */
    public static void appendAndReport(StringBuilder sb, String text, Logger2 logger2) {
        sb.append(text);
        logger2.log(sb.toString());
    }

    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "Init";
            case 2:
                return "InQueue";
            default:
                switch (state) {
                    case 4:
                        return "Downloading";
                    case 6:
                        return "Pausing";
                    case 7:
                        return "Paused";
                    case 8:
                        return "Stopping";
                    case 9:
                        return "Stopped";
                    case 10:
                        return "Error";
                    case 11:
                        return "WaitingForNetwork";
                    case 3:
                        return "PreProcessing";
                    case 13:
                        return "DownloadComplete";
                    case 12:
                        return "PostProcessing";
                    case 5:
                        return "Resuming";
                    default:
                        return "null";
                }
        }
    }

    @Override
    public Object apply(Object o) {
        // Kinds 1 and 13 have no case here, so they fall to the TrackSelectionOverride branch like
        // any other unlisted kind.
        switch (kind) {
            case 0:
                // The cast acts only as a type check. A non-List argument throws
                // ClassCastException, and null passes.
                List list = (List) o;
                return null;
            case 15:
                return q2_2.w((v4) o);
            case 16:
                // applovin-sdk 13.1.0 keeps this step private; it yields nothing here.
                return null;
            default:
                return TrackSelectionOverride.fromBundle((Bundle) o);
        }
    }

    @Override
    public void onDataChanged() {
        Logger2 logger2 = DownloadingListFragment.logger;
    }

    @Override
    public Object create(ExecutorRequest executorRequest) {
        // The request argument is not read.
        return ExecutorsRegistrar.b.get();
    }

    @Override
    public void onResult(Object o) {
        CallbackManager.ActivityResultParameters result = (CallbackManager.ActivityResultParameters) o;
    }

    @Override
    public void execute(Object obj) {
        // Only kind 23 treats obj as an AdProcessCallback. Every other kind casts obj to
        // io.bidmachine.rendering.internal.r_2, so an argument of the wrong type for this
        // instance's kind throws ClassCastException.
        switch (kind) {
            case 23:
                AdProcessCallback adProcessCallback = (AdProcessCallback) obj;
                adProcessCallback.processFinished();
                break;
            default:
                io.bidmachine.rendering.internal.r_2 renderer = (io.bidmachine.rendering.internal.r_2) obj;
                renderer.m();
                break;
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kind 1 builds a MediaItem and kind 13 builds an AdPlaybackState. Every other kind builds
        // a Cue.
        switch (kind) {
            case 1:
                return MediaItem.fromBundle(bundle);
            case 13:
                return AdPlaybackState.fromBundle(bundle);
            default:
                return Cue.fromBundle(bundle);
        }
    }

    @Override
    public void invoke(Object obj) {
        int i = this.kind;
        AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
        // Every kind takes the same step here. The cast and the getClass call only reject a
        // non-AnalyticsListener argument with ClassCastException or a null one with
        // NullPointerException.
        switch (i) {
            case 2:
                analyticsListener2.getClass();
                break;
            case 3:
                analyticsListener2.getClass();
                break;
            default:
                analyticsListener2.getClass();
                break;
        }
    }

    @Override
    public void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override
    public void onAtomValueFetched(Boolean bool) {
        HyBid.a(bool);
    }

    @Override
    public void onClick(View view) {
        HistoryFragment.log.log("upload txt");
    }

    /**
     * Kind 4 matches no case in any switch, so this instance always takes the default branch in
     * apply, execute, fromBundle and invoke.
     */
    public DispatchHelper(AnalyticsListener.EventTime eventTime) {
        this.kind = 4;
    }

    /**
     * Kind 2 matches a case only in invoke. Elsewhere it takes the default branch.
     */
    public DispatchHelper(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int value) {
        this.kind = 2;
    }

    public DispatchHelper(AnalyticsListener.EventTime eventTime, Tracks tracks) {
        this.kind = 3;
    }
}
