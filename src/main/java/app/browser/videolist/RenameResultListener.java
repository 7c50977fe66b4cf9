/*
 * Applies a result sent under "request_rename" to one row of MediaSelectFragment's media list;
 * other result keys are ignored. The "key_name" value is written to the tempPath of every task in
 * the TaskCollection at the stored position. tempPath is the field OpenOnlineVideoFromItemAction
 * passes to the preview.
 */
package app.browser.videolist;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.download3.TaskCollection;
import app.download3.TaskHolder;

import java.util.ArrayList;

public final class RenameResultListener implements FragmentResultListener {
    public final FragmentHolder holder;
    public final int position;

    public RenameResultListener(FragmentHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        MediaSelectFragment usersFragment = this.holder.fragment;
        if (str.equals("request_rename")) {
            String name = bundle.getString("key_name");
            ArrayList arrayList = usersFragment.mediaAdapter.holders;
            if (arrayList != null) {
                int i = this.position;
                // An out-of-range position, a null collection or an empty holder list changes
                // nothing, but the adapter is still fully refreshed.
                if (arrayList.size() > i) {
                    TaskCollection taskCollection = (TaskCollection) arrayList.get(i);
                    if (taskCollection != null) {
                        ArrayList arrayList2 = taskCollection.holders;
                        if (arrayList2 != null && !arrayList2.isEmpty()) {
                            for (Object entry : arrayList2) {
                                TaskHolder taskHolder = (TaskHolder) entry;
                                // Null holders are skipped; a null key_name is written as it is.
                                if (taskHolder != null) {
                                    taskHolder.task.tempPath = name;
                                }
                            }
                        }
                    }
                }
            }
            usersFragment.mediaAdapter.notifyDataSetChanged();
        }
    }
}
