/*
 * Casts the stored target separately for each interface. onProgress forwards to the DecryptTask's
 * owner service without forcing an update, hasMoreItems reports the folder fragment's flag to the
 * fast scroller, and execute sets the airplane flag on a Device.Builder.
 */
package app.listeners;

import com.jalnolin.asynchronous.services.DecryptService;
import com.welvelix.common.ui.fastscroller.FastScroller;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.sdk.Device;

import operations.ProgressHandler;

import app.download.ui.AllLocalVideoFolderTabFragment;

public final class ProgressListenerAdapter implements ProgressHandler.OnProgressListener, FastScroller.Callback, Executable{
public final Object target;
public ProgressListenerAdapter(Object target){
    this.target = target;
}
@Override
public void onProgress(long paramLong) {
    ((DecryptService.DecryptTask) target).owner.updateProgress(paramLong, false);
}

@Override
public boolean hasMoreItems() {
    return ((AllLocalVideoFolderTabFragment)this.target).hasMoreItems;

}

@Override
public void execute(Object paramObject) {
    ((Device.Builder) target).setAirplane((Boolean)paramObject);
}
}
