package app.fileops;

import com.jalnolin.filesystem.HybridFileParcelable;

import java.util.ArrayList;

import app.view.RingProgressDrawable;

/**
 * Callbacks a file task reports through. onItemsReady carries two file lists and two strings.
 */
public interface TaskListener {
    void onCancelled();

    void onFinished();

    void onItemsReady(RingProgressDrawable ringProgressDrawable, String str, ArrayList<HybridFileParcelable> arrayList, ArrayList<HybridFileParcelable> arrayList2, String str2);
}
