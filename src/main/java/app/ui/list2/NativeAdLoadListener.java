/*
 * When a native ad finishes loading, shows it in the holder's adContainer through the host
 * adapter's adSubscription. This happens only if that presenter exists and reports ready. The view
 * comes from the adapter's adHelper and the placement is tagged "N_Add_File".
 */
package app.ui.list2;

import ads.mediation.AdManager;

public final class NativeAdLoadListener implements AdManager.NativeAdLoaderCallback {
    public final SelectVideosAdapter.AdViewHolder holder;
    public final SelectVideosAdapter host;

    public NativeAdLoadListener(SelectVideosAdapter selectVideosAdapter, SelectVideosAdapter.AdViewHolder adViewHolder) {
        this.host = selectVideosAdapter;
        this.holder = adViewHolder;
    }

    @Override
    public final void onNativeAdLoaded() {
        SelectVideosAdapter selectVideosAdapter = this.host;
        AdManager.NativeAdPresenter nativeAdPresenter = selectVideosAdapter.adSubscription;
        if (nativeAdPresenter != null && nativeAdPresenter.isReady()) {
            selectVideosAdapter.adSubscription.show(this.holder.adContainer, selectVideosAdapter.adHelper.build(), "N_Add_File", null);
        }
    }
}
