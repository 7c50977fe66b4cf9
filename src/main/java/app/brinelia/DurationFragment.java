/*
 * Shows a dialog of time-range choices for the recent-app statistics screen and hands the picked
 * range to the hosting activity's presenter. onCreateView inflates four options, labels two of
 * them through AppFilter.getLabel, and gives each a click dispatcher that receives this fragment
 * and a numeric code. The mDurationCondition field, read from the arguments, decides whether the
 * choice becomes the selected tab or the selected page.
 */
package app.brinelia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import app.recentapp.AppFilter;
import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.ui.ViewClickListener;

import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;

import one.browser.video.downloader.web.navigation.R;

public class DurationFragment extends ThemedDialogBuilder.ThemedDialogFragment<RecentAppMainActivity> {
    // Which duration this dialog edits: 1 for the start, 2 for the end
    public int mDurationCondition;

    /**
     * Routes the chosen range by mDurationCondition and then closes the dialog. Any other value
     * skips both setters but still dismisses. Does nothing when the fragment is no longer
     * attached, because getActivity then returns null.
     */
    public final void selectDuration(int duration) {
        RecentAppMainActivity activity = (RecentAppMainActivity) getActivity();
        if (activity != null) {
            if (mDurationCondition == 1) {
                activity.presenterHolder.get().setSelectedTab(duration);
            } else if (mDurationCondition == 2) {
                activity.presenterHolder.get().setSelectedPage(duration);
            }
            dismissSafely(activity);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_statistics_duration, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.tv_last_hour);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_today);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_yesterday);
        View findViewById2 = inflate.findViewById(R.id.tv_last_week);
        textView.setText(AppFilter.getLabel(2, inflate.getContext()));
        textView2.setText(AppFilter.getLabel(3, inflate.getContext()));
        findViewById.setOnClickListener(new app.dispatch2.ClickDispatcher2(this, 6));
        textView.setOnClickListener(new ViewClickListener(this, 7));
        textView2.setOnClickListener(new ClickDispatcher(this, 8));
        findViewById2.setOnClickListener(new ClickDispatcher2(this, 6));
        // Falls back to 1 when the argument is absent, so by default the choice goes to
        // setSelectedTab.
        mDurationCondition = getArguments().getInt("sddf:duration_usage", 1);
        return inflate;
    }
}
