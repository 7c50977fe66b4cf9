package app.billing;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean p() {
        return false;
    }

    public NonScrollingLayoutManager(int orientation) {
        super(orientation);
    }
}
