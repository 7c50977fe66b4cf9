/*
 * Click listener whose kind chooses between restarting the network speed test and asking to delete
 * a file. Kind 0 records a restart event and puts the gauge, speed labels and chart back to their
 * starting state. It then tells the presenter to restart and schedules a follow-up task. Any other
 * kind opens a delete confirmation for a file options sheet and closes that sheet.
 */
package app.ui.listeners2;

import android.view.View;

import app.analytics.EventTracker;
import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.FileOptionsFragment;

import app.vault3.DownloadDialogs;
import app.vault.ui.DeleteConfirmListener2;
import io.bidmachine.media3.exoplayer.analytics.SearchDeleteResultListener;
import speedchart.SpeedChart;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import weather.ActionTask;

import java.util.List;

public final class SpeedTestDialogClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public SpeedTestDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) target;
                EventTracker.getInstance().trackEvent("ACT_NetworkSpeedTestRestart", null);
                // The lottie container is swapped back out for the gauge before the gauge is
                // reset.
                activity.gaugeView.setVisibility(View.VISIBLE);
                activity.lottieContainer.setVisibility(View.GONE);

                activity.gaugeView.reset();
                activity.uploadSpeedView.setText("- -");
                activity.downloadSpeedView.setText("- -");

                SpeedChart speedChart = activity.speedChart;
                // The chart counter restarts at 1 and its maximum speed at 100 on every restart,
                // whatever the last run reached.
                speedChart.currentIndex = 1;
                speedChart.maxSpeed = 100f;
                LineDataSet downloadTask, uploadTask;
                LineData chartController = speedChart.chartData;
                List housekeepingTasks = chartController.getDataSets();
                // The data set list is cleared only when it is non-null, and the chart data is
                // told it changed before the new sets are added.
                if ((housekeepingTasks != null)) {
                    housekeepingTasks.clear();
                }
                chartController.notifyDataChanged();

                // Fresh sets are added download first, then upload, so after the clear they sit at
                // index 0 and 1. They are also stored in the chart's fields, so later updates
                // reach the new sets rather than the cleared ones.
                downloadTask = speedChart.createDataSet(SpeedChart.SpeedType.DOWNLOAD);
                speedChart.downloadDataSet = downloadTask;
                speedChart.chartData.getDataSets().add(downloadTask);

                uploadTask = speedChart.createDataSet(SpeedChart.SpeedType.UPLOAD);
                speedChart.uploadDataSet = uploadTask;
                speedChart.chartData.getDataSets().add(uploadTask);

                activity.errorText.setVisibility(View.GONE);
                // The presenter restarts only after every view and chart reset above. The
                // ActionTask with kind 1 then runs on the activity's handler 1000 ms later.
                activity.presenterDelegate.getPresenter().restartSpeedTest();
                activity.handler.postDelayed(new ActionTask(activity, 1), 1000L);
                break;
            default:
                FileOptionsFragment fragment = (FileOptionsFragment) target;
                // The parent fragment listener comes first and VTSearchActivity is the fallback.
                // If neither matches, no confirmation is asked.
                if (fragment.getParentFragment() instanceof FileOptionsFragment.FileOptionsListener) {
                    DownloadDialogs.showInFragment(fragment.getParentFragment(), new DeleteConfirmListener2(fragment, fragment.getParentFragment()));
                } else {
                    if (fragment.getActivity() instanceof VTSearchActivity) {
                        DownloadDialogs.showInActivity(fragment.getActivity(), new SearchDeleteResultListener(fragment, fragment.getActivity()));
                    }
                }
                // The sheet is dismissed right away, whether or not a confirmation was asked.
                fragment.dismiss();
        }
    }

}
