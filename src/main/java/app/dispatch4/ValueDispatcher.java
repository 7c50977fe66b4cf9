/*
 * Gathers many single-method callback interfaces into one class, so a single instance can be
 * registered wherever any of them is needed. accept2, apply, execute and invoke branch on kind;
 * the other interface methods ignore it. The static helpers concatenate and log strings through
 * several logging back ends and map indexes 1 to 11 to fixed ZIP signature values.
 */
package app.dispatch4;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.browser.util.DownloadPathUtils;
import app.callback2.BundleFieldKeys;
import app.callback2.Bundleable;
import app.callback2.FlagRating;
import app.components.ExecutorRequest;
import app.components.RequestCallback;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import app.extractor.formats.FrameExtractor;
import com.google.common.base.Function;
import app.log2.MainThreadRunner;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import app.state.ChangeListener;
import app.text.RangeFormatter;
import com.google.common.base.Preconditions;
import io.bidmachine.media3.common.util.ListenerSet;
import app.util.StringUtils;
import facebook.events.AppIdProvider;

import android.content.Context;
import android.os.Bundle;

import com.applovin.impl.q2_2;
import com.applovin.impl.v4;
import com.applovin.mediation.adapters.BigoAdsMediationAdapter;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.inmobi.media.ca_2;
import com.ironsource.mediationsdk.logger.IronLog;
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter;
import com.vungle.ads.internal.util.FileUtility;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.Executable;
import io.bidmachine.SessionManager;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * kind picks the branch in accept2, apply, execute and invoke.
 */
public final class ValueDispatcher implements PurchasesUpdatedListener, Bundleable.Creator, Function, ListenerSet.Event, RequestCallback, OnCompleteListener, ExtractorsFactory, DocumentsBrowserPresenter.PathFilter, ChangeListener, FileUtility.ObjectInputStreamProvider, LazyValue, Executable, Consumer, Continuation, com.facebook.internal.FeatureManager.Callback {
    public final int kind;


    public ValueDispatcher(int i) {
        this.kind = i;
    }

    /**
     * The event time and object are not kept; only kind is stored.
     */
    public ValueDispatcher(AnalyticsListener.EventTime eventTime, Object obj, int i) {
        this.kind = i;
    }

    public final Extractor[] createExtractors() {
        // Each call returns a fresh array holding one new FrameExtractor.
        return new Extractor[]{new FrameExtractor()};
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        ca_2.b(billingResult, list);
    }

    @Override
    public final void onComplete(Task task) {
        // The task's outcome is never inspected, so success and failure both post
        // InitTaskRunnable(2).
        MainThreadRunner.post(new InitTaskRunnable(2));
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // The stored index must be exactly 0. A bundle without that key yields -1 and fails the
        // check with IllegalArgumentException.
        Preconditions.checkArgument(bundle.getInt(BundleFieldKeys.keyIndex, -1) == 0);
        boolean z = bundle.getBoolean(FlagRating.KEY_RATED, false);
        FlagRating rating;
        // An unrated bundle gives the no-argument FlagRating. A rated one reads its value, which
        // defaults to false when the key is absent.
        if (z) {
            rating = new FlagRating(bundle.getBoolean(FlagRating.KEY_VALUE, false));
        } else {
            rating = new FlagRating();
        }
        return rating;
    }

    @Override
    public final void onCompleted(boolean z) {
        // The flag is only ever set to true here; a false result leaves it as it was.
        if (z) {
            AppIdProvider.featureEnabled = true;
        }
    }

    @Override
    public final boolean accept2(String str) {
        // Kind 13 checks the three-extension list and every other kind the four-extension list;
        // DispatchAdapter.accept2 uses the nine-extension list.
        switch (this.kind) {
            case 13:
                return DownloadPathUtils.isInThreeExtensionList(str);
            default:
                return DownloadPathUtils.isInFourExtensionList(str);
        }
    }

    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }

    /**
     * Kind 3 turns a Cue into a Bundle, and kinds 17 and 18 pass a v4 to two different converters.
     * Any other kind reads a Format from a Bundle.
     */
    public final Object apply(Object obj) {
        int i = this.kind;
        switch (i) {
            case 3:
                return ((Cue) obj).toBinderBasedBundle();
            case 17:
                return q2_2.y((v4) obj);
            case 18:
                return com.applovin.impl.sdk.ad.b_2.D((v4) obj);
            default:
                return Format.fromBundle((Bundle) obj);
        }
    }

    public final Object create(ExecutorRequest executorRequest) {
        // The request is ignored; every call returns whatever ExecutorsRegistrar.a currently
        // supplies.
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    public final void execute(Object obj) {
        // With kind 24 the argument must be an AdProcessCallback; with any other kind it must be a
        // Context.
        switch (this.kind) {
            case 24:
                ((AdProcessCallback) obj).processFillAd();
                return;
            default:
                SessionManager.b((Context) obj);
                return;
        }
    }

    public static zzfe registerAnnotation(zzfe annotation, HashMap hashMap, zzfe descriptor, HashMap hashMap2, int i) {
        hashMap.put(annotation.annotationType(), descriptor);
        Collections.unmodifiableMap(new HashMap(hashMap2));
        zzfa builder = new zzfa();
        builder.zza(i);
        return builder.zzb();
    }

    public final Object get() {
        return AdRequest.e();
    }

    public final void invoke(Object obj) {
        int i = this.kind;
        AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
        switch (i) {
            case 4:
                return;
            default:
                return;
        }
    }

    public final Object then(Task task) {
        // The task is ignored, and -1 is returned boxed as an Integer.
        return -1;
    }

    @Override
    public final ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException {
        return FileUtility.a(inputStream);
    }

    public static String concat(String str, String str2) {
        // A null str makes the StringBuilder constructor throw NullPointerException, while a null
        // str2 is appended as "null".
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * Same result as concat, which it calls directly.
     */
    public static String concatStrings(String str, String str2) {
        return concat(str, str2);
    }

    // ZIP record signatures and extra-field header ids.
    public static long getHeaderSignature(int i) {
        // Indexes 2 and 7 return the same value, and any index outside 1 to 11 throws
        // NullPointerException.
        switch (i) {
            case 1:
                return 67324752;
            case 2:
                return 134695760;
            case 3:
                return 33639248;
            case 4:
                return 101010256;
            case 5:
                return 84233040;
            case 6:
                return 134630224;
            case 7:
                return 134695760;
            case 8:
                return 117853008;
            case 9:
                return 101075792;
            case 10:
                return 1;
            case 11:
                return 39169;
            default:
                throw null;
        }
    }

    /**
     * The builder is changed in place, and its full content, not just the two strings, is logged
     * at verbose level.
     */
    public static void logVerbose(StringBuilder stringBuilder, String str, String str2, IronLog ironLog) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        ironLog.verbose(stringBuilder.toString());
    }

    public static void appendRange(int i, int i2, String str, StringBuilder stringBuilder) {
        // The formatted range goes into the builder before str; nothing is returned, so the caller
        // reads the builder.
        stringBuilder.append(RangeFormatter.format(i, i2));
        stringBuilder.append(str);
    }

    public static void logConcat(String str, String str2, String str3) {
        // str3 goes to logMessage as its first argument, and the joined str and str2 as its
        // second.
        StringUtils.logMessage(str3, new StringBuilder(str).append(str2).toString());
    }

    public static void logToAdapter(StringBuilder stringBuilder, String str, BigoAdsMediationAdapter bigoAdsMediationAdapter) {
        stringBuilder.append(str);
        // The adapter logs the builder's full content after str has been appended.
        bigoAdsMediationAdapter.log(stringBuilder.toString());
    }

    /**
     * The int is appended as decimal digits before the char, and the builder's whole content is
     * returned.
     */
    public static String appendIntAndChar(StringBuilder stringBuilder, int i, char c) {
        stringBuilder.append(i);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }
}
