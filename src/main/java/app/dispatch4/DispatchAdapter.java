/*
 * Gathers many single-method callback interfaces into one class, so a single instance can be
 * registered wherever any of them is needed. Only apply and invoke branch on kind; every other
 * interface method behaves the same for all instances. The static helpers map weather-detail
 * indexes 1 to 8 to drawable and string resources. The remaining helpers append to StringBuilders,
 * fill Bundles, look up list elements from the end and build Firebase field descriptors. Other
 * members answer camera surface requests, billing updates and extractor creation.
 */
package app.dispatch4;

import app.ads.adapter.SelectionAdapter;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.download.ui.AllLocalVideoListTabFragment;
import app.browser.util.DownloadPathUtils;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import com.google.firebase.components.ComponentRegistrarProcessor;
import app.core.AdHelper;
import com.google.firebase.encoders.FieldDescriptor;
import io.bidmachine.media3.extractor.DefaultExtractorsFactory;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import app.extractor.formats.SyncExtractor;
import com.google.common.base.Function;
import app.graphics.SurfaceCleanup;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder;
import io.bidmachine.media3.common.util.ListenerSet;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.components.ComponentRegistrar;
import com.inmobi.media.ca_2;
import com.mbridge.msdk.foundation.tools.o0_2;
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;
import app.appupdate.UpdateByGpController;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.core.Utils;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.utils.lazy.LazyValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

/**
 * kind is read only by apply and invoke.
 */
public final class DispatchAdapter implements PurchasesUpdatedListener, OnFailureListener, AdHelper.AdSwitch, ListenerSet.Event, ComponentRegistrarProcessor, Preview.SurfaceProvider, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, ExtractorsFactory, SelectionAdapter.DataChangeListener, DocumentsBrowserPresenter.PathFilter, Executable, LazyValue, Function, Consumer {
    public final int kind;


    public DispatchAdapter(int i) {
        this.kind = i;
    }

    /**
     * kind is always 4 here, whatever int is passed; the event time and the flag are not kept.
     */
    public DispatchAdapter(int i, AnalyticsListener.EventTime eventTime, boolean z) {
        this.kind = 4;
    }

    /**
     * kind is fixed at 5, and the event time is not kept.
     */
    public DispatchAdapter(AnalyticsListener.EventTime eventTime) {
        this.kind = 5;
    }

    /**
     * Only the third argument is kept, as kind.
     */
    public DispatchAdapter(AnalyticsListener.EventTime eventTime, Object obj, int i) {
        this.kind = i;
    }


    /**
     * Returns the registrar's component list directly, without filtering it.
     */
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    public final void execute(Object obj) {
        AdProcessCallback adProcessCallback = (AdProcessCallback) obj;
        adProcessCallback.processClosed();
    }

    /**
     * The direction depends on kind: 27 turns a SubtitleConfiguration into a Bundle, while every
     * other kind reads a Timeline.Window back from a Bundle.
     */
    public final Object apply(Object obj) {
        int i = this.kind;
        switch (i) {
            case 27:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            default:
                return Timeline.Window.fromBundle((Bundle) obj);
        }
    }

    public final void invoke(Object obj) {
        int i = this.kind;
        AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;

        switch (i) {
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            default:
                return;
        }
    }

    public final void onDataChanged() {
        Logger2 logger2 = AllLocalVideoListTabFragment.LOG;
    }

    /**
     * The billing result and purchase list go unchanged to ca_2.a; ValueDispatcher passes the same
     * pair to ca_2.b.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        ca_2.a(billingResult, list);
    }

    /**
     * The SurfaceTexture is created with texture name 0 and then detached from the GL context, so
     * it is not tied to any GL context. Its buffer size matches the resolution the request asks
     * for.
     */
    public final void onSurfaceRequested(SurfaceRequest cameraResultHolder) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(cameraResultHolder.getResolution().getWidth(), cameraResultHolder.getResolution().getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // SurfaceCleanup receives both the texture and the surface as the result listener, and the
        // direct executor runs it on the thread that delivers the result.
        cameraResultHolder.provideSurface(surface, CameraXExecutors.directExecutor(), new SurfaceCleanup(surfaceTexture, surface));
    }

    public final Object get() {
        return Utils.b();
    }

    @Override
    public void onFailure(Exception exc) {
        // The failure is only logged and is not rethrown or retried.
        UpdateByGpController.log.d("completeUpdate failure. ", exc);
    }

    /**
     * Signals restored DRM keys; ValueDispatcher's accept signals removed keys instead.
     */
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each call returns a fresh array holding one new SyncExtractor.
        return new Extractor[]{new SyncExtractor()};
    }

    /**
     * Any index outside 1 to 8 reaches throw null and raises NullPointerException. For example, 3
     * maps to the UV icon.
     */
    public static int getIconRes(int i) {
        if (i == 1) {
            return R.drawable.ic_weather_detail_humidity;
        }
        if (i == 2) {
            return R.drawable.ic_weather_detail_rainy_days;
        }
        if (i == 3) {
            return R.drawable.ic_weather_detail_uv;
        }
        if (i == 4) {
            return R.drawable.ic_weather_detail_dew_point;
        }
        if (i == 5) {
            return R.drawable.ic_weather_detail_pressure;
        }
        if (i == 6) {
            return R.drawable.ic_weather_detail_visibility;
        }
        if (i == 7) {
            return R.drawable.ic_weather_detail_air_quality;
        }
        if (i == 8) {
            return R.drawable.ic_weather_detail_sun;
        }
        throw null;
    }

    /**
     * Uses the same 1 to 8 keys as getIconRes, so an icon and a title for the same index belong to
     * one detail type. Other values throw NullPointerException.
     */
    public static int getTitleRes(int i) {
        if (i == 1) {
            return R.string.weather_detail_humidity;
        }
        if (i == 2) {
            return R.string.weather_detail_rainy_days;
        }
        if (i == 3) {
            return R.string.weather_detail_uv;
        }
        if (i == 4) {
            return R.string.weather_detail_dew_point;
        }
        if (i == 5) {
            return R.string.weather_detail_pressure;
        }
        if (i == 6) {
            return R.string.weather_detail_visibility;
        }
        if (i == 7) {
            return R.string.weather_detail_air_quality;
        }
        if (i == 8) {
            return R.string.weather_detail_sun;
        }
        throw null;
    }

    /**
     * For example, (1, 2, 3, 4, 5) gives ((1+2)*3+4)*5 = 65; int overflow wraps silently.
     */
    public static int scaledSum(int i, int i2, int i3, int i4, int i5) {
        return ((i + i2) * i3 + i4) * i5;
    }

    /**
     * The zzay property receives i before it is built and attached, and the builder is finished
     * here, so it should not be reused afterwards.
     */
    public static FieldDescriptor fieldWithTag(int i, FieldDescriptor.Builder builder) {
        zzay property = new zzay();
        property.zza(i);
        builder.withProperty(property.zzb());
        return builder.build();
    }

    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /**
     * The first FragmentManager is ignored; the transaction comes from the second.
     */
    public static androidx.fragment.app.FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager fragmentManager2) {
        return fragmentManager2.beginTransaction();
    }

    /**
     * i counts from the end: on a list of size 4, i=1 reads index 3. i=0 or i greater than the
     * size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int i, List list) {
        return list.get(list.size() - i);
    }

    /**
     * The boolean is appended as "true" or "false" before the char; the builder itself is changed
     * and its whole content is returned.
     */
    public static String appendFlag(StringBuilder stringBuilder, boolean z, char c) {
        stringBuilder.append(z);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    /**
     * A null message is appended as the text "null".
     */
    public static String appendMessage(Throwable throwable, StringBuilder stringBuilder) {
        stringBuilder.append(throwable.getMessage());
        return stringBuilder.toString();
    }

    /**
     * The time comes from the clock returned by zzv.zzC() and is stored as a long under key.
     */
    public static void putCurrentTime(Bundle bundle, String key) {
        bundle.putLong(key, zzv.zzC().currentTimeMillis());
    }

    /**
     * The builder is changed in place before its full content is logged under tag.
     */
    public static void logWithMessage(String tag, StringBuilder stringBuilder, Throwable throwable) {
        stringBuilder.append(throwable.getMessage());
        o0_2.a(tag, stringBuilder.toString());
    }

    /**
     * Calls the static FlacLibrary.isAvailable() by reflection and returns the FlacExtractor(int)
     * constructor only when that call gives Boolean.TRUE. Otherwise it returns null. A missing
     * class or method propagates as the declared exception.
     */
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
            return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(new Class[]{Integer.TYPE});
        }
        return null;
    }

    /**
     * Accepts a path only when it matches the nine-extension list.
     */
    public final boolean accept2(String str) {
        return DownloadPathUtils.isInNineExtensionList(str);
    }

    /**
     * Checks whether the banner is ready against the application object held by MainThreadRunner.
     */
    public final boolean isAdEnabled() {
        return AdHelper.isBannerReady(MainThreadRunner.application);
    }

    // Matches the "COMM" and "MLLT" frame ids; for major version 2 only the first three characters count.
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        if (i2 == 67 && i3 == 79 && i4 == 77) {
            if (i5 == 77 || i == 2) {
                return true;
            }
            return false;
        } else if (i2 != 77 || i3 != 76 || i4 != 76) {
            return false;
        } else {
            if (i5 == 84 || i == 2) {
                return true;
            }
            return false;
        }
    }
}
