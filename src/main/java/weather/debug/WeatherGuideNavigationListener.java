/*
 * Handles two buttons by type: 0 opens the JSON input dialog of a WeatherDeveloperActivity with an
 * ExtractAndWeatherCallback built with 3, and any other value moves a GuideActivity's pager to the
 * next page.
 */
package weather.debug;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.listeners.ExtractAndWeatherCallback;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;
import com.welvelix.thvideoplayer.activity.Guide.GuideActivity;

public final class WeatherGuideNavigationListener implements View.OnClickListener {
    public final int type;
    public final FragmentActivity activity;

    public WeatherGuideNavigationListener(FragmentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        FragmentActivity activity = this.activity;

        if (type != 0) {
            ViewPager2 viewPager = ((GuideActivity) activity).viewPager;
            // ViewPager2 clamps the index to its item count, so on the last page, for example
            // index 2 of 3, the call leaves the page unchanged.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            WeatherDeveloperActivity developerActivity = (WeatherDeveloperActivity) activity;
            developerActivity.showJsonInputDialog(new ExtractAndWeatherCallback(developerActivity, 3));
        }
    }
}
