/*
 * Unrar callback that answers password prompts with a fixed value and reports progress. Each
 * cancellation check notifies the callback adapter. Each processed entry increments a counter
 * shared with the caller through a one-element array and posts an event on the default EventBus.
 */
package archive.zip;

import file.explorer.unrar.RarEntry;
import file.explorer.unrar.UnrarCallback;

import java.nio.ByteBuffer;

import app.core.AppRuntime;
import app.ui.CallbackAdapter;

public final class ProgressUnrarCallback implements UnrarCallback {
    public final String password;
    public final CallbackAdapter callback;
    public final int[] counter;

    public ProgressUnrarCallback(String pwd, CallbackAdapter cb, int[] cnt, int index) {
        password = pwd;
        callback = cb;
        counter = cnt;
    }

    @Override
    public final void close() {
    }

    @Override
    public final boolean isCancelled(RarEntry rarEntry) {
        CallbackAdapter callbackAdapter = this.callback;
        // The adapter may be null; either way this returns false, so extraction is never cancelled
        // here.
        if(callbackAdapter != null) callbackAdapter.onFileExplorerEvent();
        return false;
    }

    @Override
    public final String needPassword() {
        return this.password;
    }

    @Override
    public final void onProcessed(RarEntry entry) {
        this.counter[0] = counter[0] + 1;
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        int n = counter[0];
        bus.post(new AppRuntime());
    }

    @Override
    public final void processData(ByteBuffer byteBuffer, int i) {
    }
}
