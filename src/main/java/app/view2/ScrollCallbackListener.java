/*
 * Runs a callback on every onScrolled call. RecyclerView also makes this call with dx and dy of 0
 * after a layout change, so the callback fires then too.
 */
package app.view2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


public final class ScrollCallbackListener extends RecyclerView.OnScrollListener {
    public final Runnable scrollCallback;

    public ScrollCallbackListener(Runnable scrollCallback){
        super();
        this.scrollCallback = scrollCallback;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy){
        this.scrollCallback.run();
    }
}
