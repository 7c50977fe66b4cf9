package app.view2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.ag_2;

public final class ScrollCallbackListener extends RecyclerView.OnScrollListener {
    public final ag_2 scrollCallback;

    public ScrollCallbackListener(ag_2 scrollCallback){
        super();
        this.scrollCallback = scrollCallback;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy){
        this.scrollCallback.run();
    }
}
