/*
 * Serves three unrelated callback interfaces from one object, and each method casts target to a
 * different type. hasMoreItems expects a DownloadedListFragment, execute expects an impression
 * data builder, and onFragmentResult expects a VTImageViewerActivity. An instance therefore works
 * only for the interface that matches its target; any other call throws ClassCastException.
 */
package app.download.ui;

import android.os.Bundle;

import com.belnorex.activities.VTImageViewerActivity;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.sdk.ContextualData;
import views.contract.RenameView;

public final class ImageViewerCallback implements com.welvelix.common.ui.fastscroller.FastScroller.Callback, Executable, androidx.fragment.app.FragmentResultListener {

    public final Object target;

    public ImageViewerCallback(Object target) {
        this.target = target;
    }

    @Override
    public boolean hasMoreItems() {
        final DownloadedListFragment fragment = (DownloadedListFragment) this.target;
        // Reports the fragment's hasFilterOverflow flag to the fast scroller.
        return fragment.hasFilterOverflow;
    }

    @Override
    public void execute(Object data) {
        io.bidmachine.d3_2.b((ContextualData.ImpressionData.Builder) this.target, data);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        VTImageViewerActivity activity = (VTImageViewerActivity) this.target;
        // A missing key counts as false, so nothing happens unless the deletion was confirmed.
        if (result.getBoolean("bundle_key_delete_confirmed", false)) {
            RenameView view = activity.presenterHolder.get();
            VTImageViewerActivity.ImageAdapter adapter = activity.adapter;
            int position = activity.currentPosition;
            // Passes the path of the item at the activity's current position to the view's
            // showRenamed.
            view.showRenamed(adapter.items.get(position).path);
        }
    }
}
