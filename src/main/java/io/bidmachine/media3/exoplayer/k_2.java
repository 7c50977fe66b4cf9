/*
 * Serves as either a player listener event or a native ad load callback, chosen by the constructor
 * used. The position-info constructor stores the reason in a and the two positions in b and c;
 * invoke passes them with each listener to s_2.e. The adapter constructor stores the ad position
 * in a, the adapter in b and the view holder in c. On load, the presenter pending at that position
 * moves from the pending map to the loaded map and is shown.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import java.util.HashMap;

import com.velvotra.core.AdsManager;
import app.ads.adapter.AdRecyclerAdapter;

public final class k_2 implements ListenerSet.Event, AdsManager.NativeAdLoadedListener {

	public final int a;
	public final Object b;
	public final Object c;

	public k_2(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int reason) {
		this.a = reason;
		this.b = positionInfo;
		this.c = positionInfo2;
	}

	public k_2(AdRecyclerAdapter adapter, int position, AdRecyclerAdapter.NativeAdViewHolder viewHolder) {
		this.b = adapter;
		this.a = position;
		this.c = viewHolder;
	}

	@Override
	public final void invoke(Object obj) {
		Player.PositionInfo positionInfo = (Player.PositionInfo) this.b;
		Player.PositionInfo positionInfo2 = (Player.PositionInfo) this.c;
		Player.Listener listener = (Player.Listener)obj;
		s_2.e(this.a, positionInfo, positionInfo2, listener);
	}

	@Override
	public final void onNativeAdLoaded() {
		AdRecyclerAdapter adapterA = (AdRecyclerAdapter) this.b;
		HashMap pendingAdTasks = adapterA.pendingAdTasks;
		int adPosition = this.a;
		// A null result means no presenter is pending at this position. Because the entry is
		// removed below, a repeat load event for the same position is ignored.
		final AdsManager.NativeAdPresenter2 nativePresenter = (AdsManager.NativeAdPresenter2) pendingAdTasks.get(adPosition);
		if (nativePresenter != null) {
			pendingAdTasks.remove(Integer.valueOf(adPosition));
			adapterA.loadedAdTasks.put(adPosition, nativePresenter);
			// The holder is looked up in the adapter's map when the load event arrives.
			AdRecyclerAdapter.NativeAdViewHolder nativeAdViewHolder = (AdRecyclerAdapter.NativeAdViewHolder) adapterA.adViewHolders.get(adPosition);
			if (nativeAdViewHolder != null) {
				// Shows the ad in the holder now bound at this position.
				nativeAdViewHolder.showAd(nativePresenter, adapterA.adScene);
			} else {
				// With no holder bound, the RecyclerView is asked to rebind this item.
				adapterA.notifyItemChanged(adPosition);
			}
			AdRecyclerAdapter.LOG.debug("Ads loaded, show now. Position:" + adPosition + ", nativeAdViewHolder:" + nativeAdViewHolder);
		}
	}
}
