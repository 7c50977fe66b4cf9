/*
 * Countdown dialog shown while an interstitial ad is prepared. onCreateDialog inflates the layout,
 * keeps the CountDownView that the base class animates, and reads the current AdMarker from
 * InterstitialAdController. That marker decides whether the action button is shown and, through
 * shouldSkipAd, whether the base class dismisses the dialog on resume.
 */
package app.ads.countdown;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.CountDownView;

import billing.license.LicenseCache;

import one.browser.video.downloader.web.navigation.R;

import dravovex.InterstitialAdController;
import ads.AdInstance;
import app.tallatra.UpgradeClick;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import androidx.core.content.ContextCompat;

public final class PreparingAdsCountDownDialog extends BaseAdCountDownDialog
{
    public CountDownView countDownView;
    /**
     * Captured in onCreateDialog; null means no action button and no skipping.
     */
    public InterstitialAdController.AdMarker adInstance;

    @Override
    public final CountDownView getCountDownView()
    {
        return this.countDownView;
    }

    @Override
    public final boolean shouldSkipAd()
    {
        // Skips only when a marker exists and the license cache reports a pro user;
        // requireActivity throws IllegalStateException if the fragment is detached, so this must
        // run while attached.
        InterstitialAdController.AdMarker adMarker = this.adInstance;
        if (adMarker != null)
        {
            requireActivity();
            if (LicenseCache.getInstance().isPro())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Applies the no-title style with the PreparingAdsDialog theme, the same setup
        // PreparingAdsDialog uses.
        setStyle(STYLE_NO_TITLE, R.style.PreparingAdsDialog);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        View inflate = View.inflate(requireActivity(), R.layout.dialog_preparing_ads_with_count_down, null);
        // Must be assigned here because the base class fetches it through getCountDownView in
        // onResume, which runs after the dialog is created.
        this.countDownView = inflate.findViewById(R.id.count_down_view);
        TextView textView = inflate.findViewById(R.id.tv_title);
        TextView textView2 = inflate.findViewById(R.id.tv_message);
        Button button = inflate.findViewById(R.id.btn_action_button);
        this.adInstance = InterstitialAdController.getInstance().adController;
        if (this.adInstance == null)
        {
            // Without an ad marker the layout keeps its plain look and only the button is hidden.
            button.setVisibility(View.GONE);
        }
        else
        {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new UpgradeClick(this, 1));
            requireActivity();
            if (!TextUtils.isEmpty(null))
            {
                button.setText(null);
            }
            requireActivity();
            if (!TextUtils.isEmpty(null))
            {
                textView.setText(null);
            }
            requireActivity();
            if (!TextUtils.isEmpty(null))
            {
                textView2.setText(null);
            }
            FragmentActivity activity4 = requireActivity();
            // The background is replaced only when the drawable resolves.
            Drawable drawable = ContextCompat.getDrawable(activity4, R.drawable.shape_bg_bottom_tips_dialog);
            if (drawable != null)
            {
                inflate.setBackground(drawable);
            }

            // The color is resolved against the ad instance's context, which needs the marker to
            // be an AdInstance; any other implementation makes this cast throw ClassCastException.
            button.setTextColor(ContextCompat.getColor(((AdInstance) this.adInstance).context, R.color.text_common_color_first));

        }
        // The inflated view becomes the content of a themed dialog built for the hosting activity.
        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(requireActivity());

        builder.contentView = inflate;

        return builder.create();
    }
}
