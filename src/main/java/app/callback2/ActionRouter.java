/*
 * Bundles static helpers for purchase-type names and labels, small arithmetic, message building
 * and logging with one callback class whose instances stand in for many single-method interfaces.
 * The only instance state is the final kind chosen at construction: fromBundle, apply and invoke
 * switch on it, while every other interface method ignores it and does one fixed thing.
 */
package app.callback2;

import android.view.View;

import android.database.Cursor;
import android.os.Bundle;

import app.dispatch4.ValueDispatcher;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import app.history.HistoryFragment;
import cloud.CloudException;

import com.applovin.impl.q2_2;
import com.applovin.impl.v4;
import com.explorestack.protobuf.DescriptorProtos;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.perf.util.Timer;
import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.activities.VaultActivity;

import io.bidmachine.AdRequest;
import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.common.util.Log;
import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.util.Executable;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.ScheduledExecutorService;

/**
 * One object type answers many callback interfaces; a kind with no matching case falls to each
 * switch's default branch.
 */
public final class ActionRouter implements Bundleable.Creator, ListenerSet.Event, TitleBar.ButtonClickListener, app.components.RequestCallback, observer.Observable.Notification, ExtractorsFactory, app.state.ChangeListener, TabLayoutMediator.TabConfigurationStrategy, LazyValue, Executable {
    // Selects which of the shared callback behaviours this instance performs.
    public final int kind;

    public ActionRouter(int i) {
        this.kind = i;
    }

    /**
     * Returns the first code from ArrayUtils.values(2) whose purchaseTypeName equals name,
     * compared case-sensitively, so "SUBS" never matches; with no match it throws
     * IllegalArgumentException carrying the name. A code other than 1 or 2 in that list makes
     * purchaseTypeName throw first.
     */
    public static int parsePurchaseType(String name) {
        for (int purchaseType : app.common.ArrayUtils.values(2)) {
            if (purchaseTypeName(purchaseType).equals(name)) {
                return purchaseType;
            }
        }
        throw new IllegalArgumentException(ValueDispatcher.concatStrings("Unknown name for PurchaseType, Name: ", name));
    }

    /**
     * Code 1 gives "subs" and code 2 gives "iap"; any other code throws NullPointerException
     * through throw null, unlike purchaseTypeLabel, which returns text for unknown codes.
     */
    public static String purchaseTypeName(int logMessageType) {
        if (logMessageType == 1) {
            return "subs";
        }
        if (logMessageType == 2) {
            return "iap";
        }
        throw null;
    }

    /**
     * Solves f * f6 + f10 * x = f9 for x: f=2, f6=3, f9=10, f10=2 gives (10 - 6) / 2 = 2. A zero
     * f10 yields infinity or NaN under float division rather than throwing.
     */
    public static float solveLinear(float f, float f6, float f9, float f10) {
        return (f9 - (f * f6)) / f10;
    }

    public static int dpToPx(float dp) {
        return com.mbridge.msdk.foundation.tools.t0_2.a(com.mbridge.msdk.foundation.controller.c_2.m().d(), dp);
    }

    /**
     * Integer division truncates before doubling, so a=7, b=2, c=1 gives 3 + 3 + 1 = 7, not 8; b
     * of zero throws ArithmeticException.
     */
    public static int doubleQuotientPlus(int a, int b, int c) {
        int iIntValue = a / b;
        return iIntValue + iIntValue + c;
    }

    public static int computeSize(int number, int i2, int i4, int i6) {
        return androidx.datastore.preferences.protobuf.k_2.w(number) + i2 + i4 + i6;
    }

    /**
     * Picks a message type of DescriptorProtos' file descriptor by position; an index outside that
     * list throws IndexOutOfBoundsException.
     */
    public static Object internalGetFieldAccessorTable2(int i) {
        return DescriptorProtos.getDescriptor().getMessageTypes().get(i);
    }

    /**
     * Appending the Class uses its toString, so buildTag(String.class, "[", "]") gives "[class
     * java.lang.String]" and a null clazz gives "[null]".
     */
    public static String buildTag(Class clazz, String prefix, String suffix) {
        return new StringBuilder(prefix).append(clazz).append(suffix).toString();
    }

    public static text.TextNode resolveByName(String clientId) {
        return new text.TextNode(clientId).normalize();
    }

    /**
     * suffix goes first to Logger.log and the second argument is prefix followed by the index:
     * logWithIndex(3, "item ", "T") passes "T" and "item 3".
     */
    public static void logWithIndex(int index, String prefix, String suffix) {
        mediautil.Logger.log(suffix, new StringBuilder(prefix).append(index).toString());
    }

    /**
     * Records the timer's reading into builder, then hands otherBuilder, not builder, to
     * MetricReporter.report.
     */
    public static void recordElapsed(Timer timer, metrics.MetricBuilder builder, metrics.MetricBuilder otherBuilder) {
        builder.record(timer.a());
        reporting.MetricReporter.report(otherBuilder);
    }

    /**
     * str3 is the log tag and the message is str followed by str2.
     */
    public static void logWarning(String str, String str2, String str3) {
        Log.w(str3, new StringBuilder(str).append(str2).toString());
    }

    /**
     * A new WorkerThread starts on every call before the comparison, so it runs whatever the
     * result; the result is whether i matches the exception's error code by ArrayUtils.isEqual.
     */
    public static boolean startAndCheck(String str, String thinkSdkCategory, CloudException cloudException, int i) {
        new tasks.WorkerThread(str, thinkSdkCategory).start();
        return app.common.ArrayUtils.isEqual(i, cloudException.getErrorCode());
    }

    public static int computeSizeWithTag(int i, int i2, int i4) {
        return zzdn.zzA(i) + i2 + i4;
    }

    public static String purchaseTypeLabel(int purchaseType) {
        // Unknown codes return the four-character text "null", not a null reference.
        return purchaseType != 1 ? purchaseType != 2 ? "null" : "IAP" : "SUBS";
    }

    @Override // Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 1:
                // Kind 1 rebuilds a media item's clipping.
                return MediaItem.ClippingConfiguration.fromBundle(bundle);
            default:
                // Every kind other than 1 rebuilds an ad group.
                return AdPlaybackState.AdGroup.fromBundle(bundle);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 21 and 23 turn a track group or a cue into a Bundle; kind 22 and every unlisted
        // kind treat the argument as a Cursor.
        switch (this.kind) {
            case 13:
                return q2_2.v((v4) obj);
            case 14:
                return com.applovin.impl.sdk.ad.b_2.I((v4) obj);
            case 21:
                return ((Tracks.Group) obj).toBundle();
            case 22:
            default:
                Cursor cursor = (Cursor) obj;
                // Advances one row per call and returns column 0 as a Long, or null once no rows
                // remain, so repeated calls walk the result set.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
            case 23:
                return ((Cue) obj).toSerializableBundle();
        }
    }

    @Override // app.components.RequestCallback
    public Object create(app.components.ExecutorRequest request) {
        com.google.firebase.components.Lazy<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.a;
        // Returns the shared UiExecutor instance whatever request arrives.
        return UiExecutor.INSTANCE;
    }

    @Override // ExtractorsFactory
    public Extractor[] createExtractors() {
        // A fresh one-element array per call, so no StreamExtractor is shared between callers.
        return new Extractor[]{new extractors.StreamExtractor()};
    }

    @Override // observer.Observable.Notification
    public void dispatch(observer.Observable.Observer listener, observer.Observable observable) {
        listener.onNotify(observable);
    }

    @Override // io.bidmachine.util.Executable
    public void execute(Object params) {
        ((io.bidmachine.rendering.internal.h_2) params).b();
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        return AdRequest.c();
    }

    @Override // TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int[] iArr = VaultActivity.tabTitleResIds;
        // Positions past the end of tabTitleResIds leave the tab without text instead of throwing.
        if (position < iArr.length) {
            tab.setText(iArr[position]);
        }
    }

    @Override // ListenerSet.Event
    public void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        switch (this.kind) {
            case 2:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override // com.welvelix.common.ui.view.TitleBar.ButtonClickListener
    public void onClick(View view) {
        HistoryFragment.log.c("download csv");
    }

    public ActionRouter(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // None of the arguments is stored; kind 3 sends fromBundle, apply and invoke down their
        // default branches.
        this.kind = 3;
    }

    public ActionRouter(AnalyticsListener.EventTime eventTime, app.playback.PlaybackEvent playbackEvent) {
        this.kind = 2;
    }
}
