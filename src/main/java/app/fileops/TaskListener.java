package app.fileops;

import com.jalnolin.filesystem.HybridFileParcelable;

import java.util.ArrayList;

/**
 * Callbacks a file task reports through. onItemsReady carries the task that asks (T, a
 * tasks.PasteTask for the paste hosts), two file lists and two strings.
 */
public interface TaskListener<T> {
    void onCancelled();

    void onFinished();

    void onItemsReady(T task, String str, ArrayList<HybridFileParcelable> arrayList, ArrayList<HybridFileParcelable> arrayList2, String str2);
}
