package contract;

import androidx.lifecycle.LiveData;

import app.mvp2.Presenter;

/**
 * The recent-app screen's presenter, as its usage fragments and duration dialog call it: live data
 * for the summary, the app list, the time range (an Integer), the usage records and the status,
 * and the start and end duration of the range.
 */
public interface RecentAppMainPresenterContract extends Presenter {

    LiveData getSummaryData();

    LiveData getAppListData();

    LiveData getTimeRangeData();

    LiveData getRecordsData();

    LiveData getStatusData();

    void setStartDuration(int duration);

    void setEndDuration(int duration);
}
