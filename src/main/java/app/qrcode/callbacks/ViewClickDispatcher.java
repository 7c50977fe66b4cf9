package app.qrcode.callbacks;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.analytics.EventTracker;

import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.NoPriceFaqActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

/**
 * The type value decides the class target must be. 0 is the product result screen and 1 the history
 * list's back button. Any other value is the download photo viewer.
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
                ((QrCodeListActivity) target).finish();
                break;
            default: {
                DownloadTaskPhotoViewActivity activity = (DownloadTaskPhotoViewActivity) target;
                DownloadTaskPhotoViewActivity.PhotoPagerAdapter pagerAdapter = activity.adapter;
                // Without a pager adapter the click is ignored. The task shown is loaded and its
                // menu opens (the presenter's loader ends in showTask).
                if (pagerAdapter != null) {
                    pagerAdapter.cursor.moveToPosition(activity.viewPager.getCurrentItem());
                    long taskId = pagerAdapter.cursor.getId();
                    activity.presenterDelegate.getPresenter().setEndTime(taskId);
                }
                break;
            }
        }
    }
}
