package loader;

import android.content.Context;

import com.jalnolin.adapters.data.LayoutElement;

import java.util.ArrayList;

import app.cloudsync.SortedLoadTask;
import app.fileops.StorageUtils;
import app.vault.transfer.CloudProvider;

/**
 * Lists the files of one media store bucket, the image bucket when image is set and the video
 * bucket otherwise, sorted by the sort mode (see SortedLoadTask).
 */
public final class BucketLoadTask extends SortedLoadTask {
    public final Context context;
    public final boolean image;
    public final long bucketId;

    public BucketLoadTask(Context context, boolean image, long bucketId, int sortMode) {
        super(sortMode, CloudProvider.CUSTOM);
        this.context = context;
        this.image = image;
        this.bucketId = bucketId;
    }

    @Override
    public final ArrayList<LayoutElement> loadElements() {
        return image ? StorageUtils.getImageElements(context, bucketId) : StorageUtils.getVideoElements(context, bucketId);
    }
}
