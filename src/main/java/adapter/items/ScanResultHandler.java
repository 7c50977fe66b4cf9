/*
 * Acts as a result callback for the document scanner activity and as a timeline with a single cue
 * event. Another constructor validates per-key byte arrays against OneTimeKeyParams. All roles
 * share the one data field, whose type depends on the constructor used. Each method casts it to
 * the type it needs, so an instance works only in the role its constructor set up.
 */
package adapter.items;

import callbacks.ResultCallback;

import checks.Checks;

import hashsig.ByteArrays;
import hashsig.OneTimeKeyParams;

import scansuccess.ScanSuccessListener;

import scanfailure.ScanFailureListener;

import scanexec.ScanExecutor;

import android.content.Context;
import android.util.SparseArray;

import androidx.activity.result.ActivityResult;

import scanwork.ScanRunnable;
import scanwork.ScanTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import subtitles.CueTimeline;

public final class ScanResultHandler implements ResultCallback, CueTimeline {
    public final Object data;

    public ScanResultHandler(GmsDocumentScanningDelegateActivity modernScanner) {
        data = modernScanner;
    }

    @Override
    public void onResult(Object data) {
        GmsDocumentScanningDelegateActivity modernScanner = (GmsDocumentScanningDelegateActivity) this.data;
        Context context = modernScanner.getApplicationContext();

        final ScanTask scan = new ScanTask(context);

        TaskCompletionSource taskSource = new TaskCompletionSource<>();
        // The scan runs on ScanExecutor; the runnable gets the result code, the returned intent
        // and the completion source. The listeners below both hold the activity and react to
        // however that source's task completes.
        ScanExecutor.INSTANCE.execute(new ScanRunnable(scan, ((ActivityResult) data).getResultCode(), ((ActivityResult) data).getData(), taskSource));
        Task convertToPdfTask = taskSource.getTask();
        convertToPdfTask.addOnSuccessListener(new ScanSuccessListener(modernScanner))
                        .addOnFailureListener(new ScanFailureListener(modernScanner));
    }


    public ScanResultHandler(OneTimeKeyParams lParams, byte[][] gDiffHash) {
        if (lParams == null) {
            throw new NullPointerException("params == null");
        }
        // Null entries are rejected before any size check, so a short array holding a null throws
        // NullPointerException rather than IllegalArgumentException. For example, keyCount 3 and
        // elementSize 32 demand exactly three non-null 32-byte arrays.
        for (int i = 0; i < gDiffHash.length; i++) {
            if (gDiffHash[i] == null) {
                throw new NullPointerException("publicKey byte array == null");
            }
        }
        if (gDiffHash.length != lParams.keyCount) {
            throw new IllegalArgumentException("wrong publicKey size");
        }
        for (int i = 0; i < gDiffHash.length; i++) {
            if (gDiffHash[i].length != lParams.elementSize) {
                throw new IllegalArgumentException("wrong publicKey format");
            }
        }
        data = ByteArrays.deepCopy(gDiffHash);
    }

    public ScanResultHandler() {
        data = new SparseArray<>();
    }

    public ScanResultHandler(ArrayList list) {
        // unmodifiableList is a read-only view, so later changes to the passed list still show up
        // in getCues.
        data = Collections.unmodifiableList(list);
    }

    @Override
    public List getCues(long timeUs) {
        return timeUs >= 0 ? ((List) data) : Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        Checks.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // The only event sits at time zero, so it lies ahead only for negative times; from zero
        // on, -1 signals that no further event follows.
        return timeUs < 0 ? 0 : -1;
    }
}
