package com.applovin.impl.sdk;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;

/**
 * Holder of the program's own code (not an AppLovin class), built as {@code new d0_2(target, n)}:
 * run() switches on n.
 * Case 4: PreviewImageActivity, 200 ms after creation; the loading spinner is shown when the page
 * now showing is still loading (its checkedMap entry is true), so quick loads show no spinner.
 * The load's onPostExecute hides it again.
 */
public final class d0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                PreviewImageActivity activity = (PreviewImageActivity) this.target;
                Boolean loading = activity.checkedMap.get(activity.taskList.getItem(activity.currentPosition).getKey());
                if (loading != null && loading) {
                    activity.loadingProgress.setVisibility(View.VISIBLE);
                }
                return;
            default:
                return;
        }
    }
}
