/*
 * Routes the result of one native ad load back to the adapter slot that started it, moving the
 * slot's presenter from pendingAds to loadedAds and showing it.
 */
package app.ads.adapter;

import ads.mediation.AdManager;

import java.util.HashMap;

public final class PositionAdLoadListener implements AdManager.NativeAdLoaderCallback {

    public final NativeAdAdapter adapter;
    public final int position;
    public final NativeAdAdapter.NativeAdViewHolder holder;

    public PositionAdLoadListener(NativeAdAdapter adapter, int position, NativeAdAdapter.NativeAdViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onNativeAdLoaded() {
        HashMap<Integer, AdManager.NativeAdPresenter> pendingAds = adapter.pendingAds;
        AdManager.NativeAdPresenter nativeAdPresenter = pendingAds.get(position);
        // A missing entry means destroyAds discarded the load, so nothing happens.
        if (nativeAdPresenter != null) {
            pendingAds.remove(position);
            adapter.loadedAds.put(position, nativeAdPresenter);
            // The holder currently mapped to the slot is used, not the captured one. Without a
            // mapped holder, notifyItemChanged rebinds the slot and bindAdView shows the ad from
            // loadedAds.
            NativeAdAdapter.NativeAdViewHolder nativeAdViewHolder = adapter.adHolders.get(position);
            if (nativeAdViewHolder != null) {
                nativeAdViewHolder.showAd(nativeAdPresenter, adapter.adScene);
            } else {
                adapter.notifyItemChanged(position);
            }
            NativeAdAdapter.log.debug("Ads loaded, show now. Position:" + position + ", nativeAdViewHolder:" + nativeAdViewHolder);
        }
    }
}
