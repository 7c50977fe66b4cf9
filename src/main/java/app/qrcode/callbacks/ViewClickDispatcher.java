package app.qrcode.callbacks;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.analytics.EventTracker;

import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.NoPriceFaqActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;

/**
 * The type value decides the class target must be. 0 is the product result screen and 1 the video
 * bottom bar. Any other value is the download photo viewer.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    public final int type;
    public final KeyEvent.Callback target;

    public ViewClickDispatcher(KeyEvent.Callback target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                ScanResultProductActivity activity = (ScanResultProductActivity) target;
                EventTracker.getInstance().trackEvent("CLK_FAQ", null);
                activity.startActivity(new Intent(activity, NoPriceFaqActivity.class));
                break;
            }
            case 1:
                VideoBottomBarView.handleClick((VideoBottomBarView) target);
                break;
            default: {
                DownloadTaskPhotoViewActivity activity = (DownloadTaskPhotoViewActivity) target;
                DownloadTaskPhotoViewActivity.TaskPagerAdapter pagerAdapter = activity.pagerAdapter;
                // Without a pager adapter the click is ignored. Once the adapter exists,
                // currentTask must be non-null.
                if (pagerAdapter != null) {
                    long taskId = pagerAdapter.currentTask.getId();
                    activity.presenterDelegate.getPresenter().onTaskActionClicked(taskId);
                }
                break;
            }
        }
    }
}
