/*
 * Base MVP fragment that restyles a TitleBar found in the created view. It gives the title a
 * medium sans-serif face, a 6 dp start margin, right buttons pinned to the end with a 6 dp end
 * margin, a transparent background and zero elevation. When the view has no title bar, nothing is
 * changed. The titleBar field then holds the bar returned by the configure step.
 */
package app.ui.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;
import app.mvp2.Presenter;
import app.mvp.MvpFragment;
import app.util.DensityUtils;

import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.R;

public abstract class BaseTitleBarFragment<P extends Presenter> extends MvpFragment<P> {
    public TitleBar titleBar;

    /**
     * Created once and shared by every instance of every subclass.
     */
    public static final Typeface titleTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleBar = view.findViewById(R.id.title_bar);
        if (titleBar != null) {
            // The title bar's layout must contain the mode view, the title text and the right
            // button container. Otherwise the calls below throw a NullPointerException.
            RelativeLayout titleLayout = titleBar.findViewById(one.browser.video.downloader.web.navigation.R.id.mode_view);
            TextView titleTextView = titleLayout.findViewById(one.browser.video.downloader.web.navigation.R.id.th_tv_title);
            titleTextView.setTypeface(titleTypeface);
            LinearLayout rightButtonContainer = titleLayout.findViewById(one.browser.video.downloader.web.navigation.R.id.ll_right_button_container);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMarginStart(DensityUtils.dpToPx(getContext(), 6.0F));
            titleTextView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.setMarginEnd(DensityUtils.dpToPx(getContext(), 6.0F));
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);
            rightButtonContainer.setLayoutParams(layoutParams2);
            titleBar.setTitleBackgroundColor(ContextCompat.getColor(getContext(),
                    one.browser.video.downloader.web.navigation.R.color.transparent));
            TitleBar configuredTitleBar = titleBar.getConfigure().titleBar;
            // The new elevation takes effect only after refresh is called.
            configuredTitleBar.elevation = 0.0F;
            configuredTitleBar.refresh();
            titleBar = configuredTitleBar;
        }
    }
}
