package io.bidmachine.ads.networks.gam_dynamic;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util2.AppUtils;
import one.browser.video.downloader.web.navigation.R;

/**
 * Holder of the program's own code, built as {@code new o_2(target, n)}: it switches on n.
 * Case 9: the AdMob rewarded ad (ads.admob2.RewardedAdProvider) reports the reward; the flag it
 * reads on dismiss is set.
 * Case 10 (built as {@code new o_2(activity)}): the copy button of the product result screen's title
 * bar copies the scanned code's content.
 */
public final class o_2 implements OnUserEarnedRewardListener, app.favorites.IconTextAdapter.ItemClickListener,
        TitleBar.ButtonClickListener {
    public final Object a;
    public final int b;

    public o_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    public o_2(ScanResultProductActivity activity) {
        this(activity, 10);
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 10: {
                ScanResultProductActivity activity = (ScanResultProductActivity) this.a;
                AppUtils.copyToClipboard(activity, activity.rawContent);
                Toast.makeText(activity, activity.getString(R.string.message_copy_to_clipboard), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                return;
        }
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
