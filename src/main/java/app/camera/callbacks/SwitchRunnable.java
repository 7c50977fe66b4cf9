/*
 * Runs one of three deferred calls picked by kind, casting first and second to the types each call
 * needs. Kind 0 notifies an image-available listener with the outer reader of a forwarding
 * listener. Kind 1 passes two fields of a dispatcher object to a listener. Any other kind requests
 * SD card access for a file's path on behalf of the storage listener's outer object.
 */
package app.camera.callbacks;

import com.jalnolin.activities.FileExplorerMainActivity;

import app.callback.MetadataImageReader;
import app.camera.impl.ImageReaderProxy;
import app.file.FileItem;
import app.fileops.StorageUtils;

public final class SwitchRunnable implements Runnable {

    public final int kind;

    public final Object first;
    public final Object second;

    public SwitchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ImageReaderProxy.OnImageAvailableListener) this.second).onImageAvailable((ImageReaderProxy) ((MetadataImageReader.ForwardingListener) this.first).outer);
                return;
            case 1:
                com.google.android.exoplayer2.drm.e_2 listener = (com.google.android.exoplayer2.drm.e_2) second;
                com.google.android.exoplayer2.drm.e_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.e_2.a_2) first;
                listener.a(dispatcher.a, dispatcher.b);
                return;
            default:
                FileExplorerMainActivity.StorageListener storageListener = (FileExplorerMainActivity.StorageListener) this.first;
                FileItem fileItem = (FileItem) second;
                StorageUtils.requestSdCardAccess(storageListener.outer, fileItem.getPath());
                return;
        }
    }
}
