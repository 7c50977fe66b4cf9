/*
 * Click handler chosen by actionType. A value of 0 casts the target to DownloadedListFragment and
 * sets sort type 0. Any other value casts it to VTImportFilesActivity and finishes it. The target
 * must match the type, or onClick throws ClassCastException.
 */
package app.download.ui;

import android.view.View;

import com.belnorex.activities.VTImportFilesActivity;

public final class IndexedClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object target;

    /**
     * @param obj 被代理的对象
     * @param actionType 代理类型，方便复用代理类
     */
    public IndexedClickListener(Object obj, int actionType) {
        this.actionType = actionType;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                fragment.setSortType(0);
                break;

            default: // 1
                VTImportFilesActivity activity = (VTImportFilesActivity) target;
                activity.finish();
                break;
        }
    }

}
