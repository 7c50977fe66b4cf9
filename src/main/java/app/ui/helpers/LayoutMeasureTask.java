/*
 * Holds four jobs picked by kind. Kind 0 fits two button rows to the container width. It gathers
 * all but the last child of mainRow at the front of overflowRow. If leadingView plus those buttons
 * is too wide, it shows moreButton and moves buttons from the front of overflowRow back into
 * mainRow until the rest fits. Kind 1 stores the highest _id of a task in state 9 as
 * "checked_latest_task_id".
 */
package app.ui.helpers;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadManagerPresenter;

import config.AppConfig;

import app.download.DownloadTaskDao;
import app.download.tasks.DownloadManager2;

import app.view.DownloadView;

import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

public final class LayoutMeasureTask implements Runnable {

    public final int kind;
    public final Object target;

    public LayoutMeasureTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PlaybackControls c = (PlaybackControls) target;
                android.view.View container = c.container;
                android.view.ViewGroup mainRow = c.mainRow;
                android.view.ViewGroup overflowRow = c.overflowRow;
                // Both rows are required; if either is missing, the layout is left as it is.
                if (overflowRow == null || mainRow == null) {
                    break;
                }
                android.view.View moreButton = c.moreButton;
                // The usable width excludes horizontal padding, so a container that has not been
                // laid out gives zero or less, and any button then counts as too wide.
                int availWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                // Moving the second-to-last child to index 0 each time keeps the moved buttons in
                // their original order, and the main row's last child stays in place.
                while (mainRow.getChildCount() > 1) {
                    int lastIdx = mainRow.getChildCount() - 2;
                    android.view.View moved = mainRow.getChildAt(lastIdx);
                    mainRow.removeViewAt(lastIdx);
                    overflowRow.addView(moved, 0);
                }
                if (moreButton != null) {
                    moreButton.setVisibility(android.view.View.GONE);
                }
                int totalWidth = PlaybackControls.getWidthWithMargins(c.leadingView);
                // The overflow row's last child is never measured or moved.
                int overflowCount = overflowRow.getChildCount() - 1;
                for (int i = 0; i < overflowCount; i++) {
                    totalWidth += PlaybackControls.getWidthWithMargins(overflowRow.getChildAt(i));
                }
                // When everything fits, no button moves back and moreButton stays gone; a visible
                // tipView is collapsed unless a collapse is already running.
                if (totalWidth <= availWidth) {
                    android.view.View tip = c.tipView;
                    if (tip != null && tip.getVisibility() == android.view.View.VISIBLE
                            && !c.collapseAnimator.isStarted()) {
                        c.expandAnimator.cancel();
                        c.collapseAnimator.start();
                    }
                    break;
                }
                if (moreButton != null) {
                    moreButton.setVisibility(android.view.View.VISIBLE);
                    totalWidth += PlaybackControls.getWidthWithMargins(moreButton);
                }
                java.util.ArrayList<android.view.View> toMove = new java.util.ArrayList<>();
                // Example: available width 300, leadingView 50, three buttons of 100 each and
                // moreButton 40 give a total of 390. Removing the first button leaves 290, which
                // fits, so one button moves. A button is taken before the test, so at least one
                // moves.
                for (int i = 0; i < overflowCount; i++) {
                    android.view.View child = overflowRow.getChildAt(i);
                    totalWidth -= PlaybackControls.getWidthWithMargins(child);
                    toMove.add(child);
                    if (totalWidth <= availWidth) {
                        break;
                    }
                }
                if (!toMove.isEmpty()) {
                    overflowRow.removeViews(0, toMove.size());
                    for (int i = 0; i < toMove.size(); i++) {
                        // Each button is inserted before mainRow's last child, so the moved
                        // buttons keep their order.
                        int idx = mainRow.getChildCount() - 1;
                        mainRow.addView(toMove.get(i), idx);
                    }
                }
                break;
            }
            case 1: {
                DownloadView view = (DownloadView) target;
                DownloadTaskDao dbHelper = DownloadManager2.getInstance(view.getContext()).taskDao;
                // Stays 0 when no row matches or the _id column is absent.
                long latest = 0L;
                android.database.Cursor c = null;
                try {
                    android.database.sqlite.SQLiteDatabase db = dbHelper.dbHelper.getReadableDatabase();
                    c = db.query("download_task", new String[]{"_id"}, "state = ?", new String[]{String.valueOf(9)}, null, null, "_id DESC ", "1");
                    if (c != null && c.moveToFirst()) {
                        int colIdx = c.getColumnIndex("_id");
                        if (colIdx >= 0) {
                            latest = c.getLong(colIdx);
                        }
                    }
                } finally {
                    // The finally block closes the cursor even when the query or the read throws.
                    if (c != null) c.close();
                }
                app.logging.LogUtils.debug("latestDownloadedTaskId:", latest, DownloadManagerPresenter.logger);
                // The view must also be a DownloadManagerActivity, or this cast throws.
                DownloadManagerActivity a = (DownloadManagerActivity) view;
                AppConfig.store.putLong(a, "checked_latest_task_id", latest);
                break;
            }
            case 2: FileLoader.a((FileLoader) target); break;
            // Any kind other than 0, 1 or 2 calls loadAd on the target.
            default: ((app.ads.BaseRetryBenchAdProvider) target).loadAd(); break;
        }
    }
}
