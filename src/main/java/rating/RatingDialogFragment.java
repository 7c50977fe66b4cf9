/*
 * Shows a rating dialog with four star images plus a Lottie animation view, and a rate button that
 * starts inactive. Tapping a star goes through StarClickListener: updateStars first restyles the
 * previously selected entry, then selectedIndex changes and updateRateButton activates the button
 * and sets the title. Index 4 is handled by the animation and the five-star texts rather than by
 * an image view. Opening the dialog records a page view on every analytics tracker. Cancelling
 * increments the "refuse_to_rate_times" preference, and dismissing finishes the host activity.
 */
package rating;

import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import com.airbnb.lottie.LottieAnimationView;


import analytics.Analytics;
import analytics2.TrackHandler;
import app.log2.PrefsHelper;
import app.settings.AppSettings;
import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public final class RatingDialogFragment extends BaseDialogFragment {
    public LottieAnimationView animationView;
    public TextView titleView;
    public Button rateButton;
    /**
     * No press = -1
     */
    public int selectedIndex = -1;
    /**
     * Filled in onCreateView from starIds, and each view gets a listener carrying its own index.
     */
    public final ImageView[] starViews = new ImageView[4];
    public final int[] starIds = new int[]{R.id.iv_rate_star_1, R.id.iv_rate_star_2,
            R.id.iv_rate_star_3, R.id.iv_rate_star_4};
    public final int[] starImages = {R.drawable.ic_rate_star_1, R.drawable.ic_rate_star_2,
            R.drawable.ic_rate_star_3, R.drawable.ic_rate_star_4};
    public final int[] starSelectedImages = {R.drawable.ic_rate_star_1_selected, R.drawable.ic_rate_star_2_selected,
            R.drawable.ic_rate_star_3_selected, R.drawable.ic_rate_star_4_selected};

    /**
     * Five entries indexed by selectedIndex; the first four share one string and index 4 uses the
     * five-star text.
     */
    public final int[] starDescriptions = { R.string.rate_star_description, R.string.rate_star_description, R.string.rate_star_description, R.string.rate_star_description, R.string.rate_five_star_description};

    /**
     * Acts on the current selection, before the listener replaces it. At -1 nothing happens. At 4
     * the unselect animation plays. At 0 to 3 that star gets its starSelectedImages drawable. For
     * example, with star 2 chosen and then star 0 tapped, star 2 shows ic_rate_star_3_selected and
     * star 0 then gets ic_rate_star_1 from the listener.
     */
    public void updateStars() {
        if (selectedIndex < 0) {
            return;
        }
        if (selectedIndex == 4) {
            animationView.setImageAssetsFolder("fiveStarUnSelect/");
            animationView.setAnimation(R.raw.five_star_unselect);

            animationView.playAnimation();
        } else {

            if (selectedIndex < starViews.length) {
                ImageView imageView = starViews[selectedIndex];
                if (imageView != null && selectedIndex < starSelectedImages.length) {
                    imageView.setImageResource(starSelectedImages[selectedIndex]);
                }
            }

        }
    }

    /**
     * Requires selectedIndex between 0 and 4, since it indexes starDescriptions directly; -1 would
     * throw ArrayIndexOutOfBoundsException.
     */
    public void updateRateButton() {

        rateButton.setClickable(true);
        rateButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.rate_button_background_active));
        if (selectedIndex == 4) {
            rateButton.setText(getResources().getString(R.string.rate_five_stars));
        }
        else {
            rateButton.setText(getResources().getString(R.string.report_detection_failure_ok));
        }
        titleView.setText(requireContext().getString(starDescriptions[selectedIndex]));


    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);

        Context context = requireContext();
        PrefsHelper prefsHelper = AppSettings.prefs;
        Context context2 = requireContext();
        // Reads the counter with a default of 0 and writes it back plus one, so the first cancel
        // stores 1.
        prefsHelper.putInt(context, prefsHelper.getInt(context2, 0, "refuse_to_rate_times")+1, "refuse_to_rate_times");
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        Analytics analytics = Analytics.getInstance();
        // Without an application set on Analytics, only an error is logged and no tracker is
        // called.
        if (analytics.application == null) {
            Analytics.LOG2.error("Set application first", null);
        } else {
            for (TrackHandler trackHandler : analytics.trackers) {
                trackHandler.trackPageView();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_rating, viewGroup);

        for (int i = 0; i < starViews.length; i++) {
            // The bound checks against both arrays keep a length mismatch from indexing past
            // starIds.
            if (i < starIds.length) {
                starViews[i] = inflate.findViewById(starIds[i]);
                starViews[i].setOnClickListener(new StarClickListener(this, i));
            }
        }

        animationView = inflate.findViewById(R.id.animation_view);
        rateButton = inflate.findViewById(R.id.btn_primary);
        titleView= inflate.findViewById(R.id.title_view);

        ((TextView) inflate.findViewById(R.id.tv_rating_question)).setText(getString(R.string.rate_us_message, getString(R.string.ad_helper_title)));

        animationView.setOnClickListener(new ClickDispatcher(this, 11));
        rateButton.setOnClickListener(new ClickDispatcher2(this, 8));

        return inflate;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        // Finishes the host activity only while the fragment is still attached to one.
        if (getActivity() != null) {
            requireActivity().finish();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {

        super.onViewCreated(view, bundle);
        // Button stays unclickable with the inactive background until a star tap calls
        // updateRateButton.
        rateButton.setClickable(false);
        rateButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.rate_button_background_inactive));
    }
}
