/*
 * Defers one of six actions until the Runnable is run, chosen by the integer type, with up to four
 * arguments cast to each case's types. The cases forward a media load-completed event, save a
 * scanned product image under its history entry id, dispatch a load-cancel event, delegate an ad
 * call and a media-event call, and pass a camera capture-completed callback on to a wrapped
 * callback. Arguments of the wrong type throw ClassCastException when run.
 */
package app.callback2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Pair;

import com.applovin.impl.a1_2;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.lifecycle2.Logger2;
import app.favorites.ScanHistoryDao;
import app.camera.CaptureSessionHelper;

public final class ActionTaskB implements Runnable {
    // Selects which action run() performs.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActionTaskB(Object first, Object second, Object third, Object fourth, int type) {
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
                ((PlaylistSources.EventForwarder) this.first).this$0.eventListener.onLoadCompleted((Integer) ((Pair) this.second).first, (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) ((Pair) this.second).second, (com.google.android.exoplayer2.source.LoadEventInfo) this.third, (com.google.android.exoplayer2.source.MediaLoadData) this.fourth);
                return;
            case 1:
                Logger2 logger = ScanResultProductPresenter.LOG;
                String str = (String) this.second;
                // An id above -1 means the scanned content was found in history; otherwise nothing
                // is written.
                long entryId = ((ScanHistoryDao) this.first).findIdByContent(str);
                if (entryId > -1) {
                    Bitmap bitmap = ((BitmapDrawable) this.third).getBitmap();
                    String valueOf = String.valueOf(entryId);
                    File filesDir = ((Context) this.fourth).getExternalCacheDir();
                    // The file is named by the decimal id, so entry 42 is saved as the file "42"
                    // in the external cache directory.
                    File file = new File(filesDir, valueOf);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        // JPEG quality 100 is the highest quality the compressor accepts; an
                        // IOException ends the task without writing anything else.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        return;
                    } catch (IOException e) {
                        return;
                    }
                }
                return;
            case 2:
                // The window index and period id come from the dispatcher's fields rather than
                // from the arguments.
                com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher dispatcher = (com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher) this.first;
                ((com.google.android.exoplayer2.source.MediaSourceEventListener) this.second).onLoadCanceled(dispatcher.windowIndex, dispatcher.mediaPeriodId, (com.google.android.exoplayer2.source.LoadEventInfo) this.third, (com.google.android.exoplayer2.source.MediaLoadData) this.fourth);
                return;
            case 3:
                a1_2.b((a1_2) this.first, (com.applovin.impl.adview.a_2) this.second, (Activity) this.third, (String) this.fourth);
                return;
            case 4:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaSource.MediaPeriodId) this.third, (MediaLoadData) this.fourth);
                return;
            default:
                ((CaptureSessionHelper.CaptureCallbackWrapper) this.first).wrappedCallback.onCaptureCompleted((CameraCaptureSession) this.second, (CaptureRequest) this.third, (TotalCaptureResult) this.fourth);
                return;
        }
    }
}
