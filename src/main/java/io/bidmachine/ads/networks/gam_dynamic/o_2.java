package io.bidmachine.ads.networks.gam_dynamic;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holder of the program's own code, built as {@code new o_2(target, n)}: it switches on n.
 * Case 9: the AdMob rewarded ad (ads.admob2.RewardedAdProvider) reports the reward; the flag it
 * reads on dismiss is set.
 */
public final class o_2 implements OnUserEarnedRewardListener, app.favorites.IconTextAdapter.ItemClickListener {
    public final Object a;
    public final int b;

    public o_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        switch (this.b) {
            case 9:
                ((AtomicBoolean) this.a).set(true);
                return;
            default:
                return;
        }
    }
}
