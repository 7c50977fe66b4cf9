/*
 * Given the presenter, subscribes a ControlsHandler to three of its LiveData streams, bound to the
 * fragment's view lifecycle. The error stream feeds ChartLoadCallback, which relabels countView
 * and retries. It must run once the fragment's view exists, since getViewLifecycleOwner throws
 * before that.
 */
package app.tallatra;

import android.widget.TextView;

import functional.ValueConsumer;
import viewmodel.contracts.LiveDataOwnerView;

public final class StatsLiveDataBinder implements ValueConsumer {

    public final ControlsHandler fragment;
    public final TextView countView;

    public StatsLiveDataBinder(ControlsHandler controlsHandler, TextView textView) {
        this.fragment = controlsHandler;
        this.countView = textView;
    }

    @Override
    public final void accept(Object obj) {
        LiveDataOwnerView liveDataOwnerView = (LiveDataOwnerView) obj;
        liveDataOwnerView.getErrorLiveData().observe(this.fragment.getViewLifecycleOwner(), new ChartLoadCallback(this.fragment, this.countView));
        liveDataOwnerView.getLoadingLiveData().observe(this.fragment.getViewLifecycleOwner(), new com.applovin.impl.sdk.ad.n_2(this.fragment));
        liveDataOwnerView.getEmptyLiveData().observe(this.fragment.getViewLifecycleOwner(), new com.applovin.impl.sdk.ad.o_2(this.fragment));
    }
}
