/*
 * Defers one of five actions until the Runnable is run, chosen by the integer type, with four
 * arguments cast to the types each case needs. Two cases deliver a load-started event to a media
 * listener: one unpacks a Pair, the other takes the window index and period from an event
 * dispatcher. The rest pass their arguments to an SDK initializer, a mediation view helper and an
 * asset download listener.
 */
package app.callback2;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;

import java.io.File;

import org.json.JSONObject;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class ActionTaskD implements Runnable {
    // Selects which action run() performs.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActionTaskD(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((PlaylistSources.EventForwarder) this.first).this$0.eventListener.onLoadStarted((Integer) ((Pair) this.second).first, (MediaSource.MediaPeriodId) ((Pair) this.second).second, (LoadEventInfo) this.third, (MediaLoadData) this.fourth);
                return;
            case 1:
                // Passes the context, init listener, string and JSON object to the SDK's
                // initializer.
                InMobiSdk.a((Context) this.first, (SdkInitializationListener) this.second, (String) this.third, (JSONObject) this.fourth);
                return;
            case 2:
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                ((MediaSourceEventListener) this.second).onLoadStarted(dispatcher.windowIndex, dispatcher.mediaPeriodId, (LoadEventInfo) this.third, (MediaLoadData) this.fourth);
                return;
            case 3:
                com.applovin.impl.mediation.g_2.t((com.applovin.impl.mediation.g_2) this.first, (ViewGroup) this.second, (androidx.lifecycle.Lifecycle) this.third, (Activity) this.fourth);
                return;
            default:
                // Every type from 4 up runs this download-listener call with the file, listener,
                // request and loader.
                BaseAdLoader$assetDownloadListener$1.a((File) this.first, (BaseAdLoader$assetDownloadListener$1) this.second, (DownloadRequest) this.third, (BaseAdLoader) this.fourth);
                return;
        }
    }
}
