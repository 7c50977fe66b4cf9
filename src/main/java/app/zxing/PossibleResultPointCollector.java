/*
 * Collects the candidate result points ZXing reports into the viewfinder's shared list and keeps
 * that list short.
 */
package app.zxing;

import com.welvelix.yzq.zxinglibrary.view.ViewfinderView;

import java.util.ArrayList;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class PossibleResultPointCollector implements ResultPointCallback {

    public final ViewfinderView viewfinder;

    public PossibleResultPointCollector(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override public final void foundPossibleResultPoint(ResultPoint point) {
        ArrayList<ResultPoint> pointList = this.viewfinder.possibleResults;
        // Locking on the list itself keeps adds and trims atomic for any code that also
        // synchronizes on it. When the 21st point arrives, subList(0, 11).clear() drops the oldest
        // 11, leaving the 10 newest.
        synchronized (pointList) {
            pointList.add(point);
            int size = pointList.size();
            int MAX_POINTS = 20;
            if (size > MAX_POINTS) {
                // trim it
                pointList.subList(0, size - MAX_POINTS / 2).clear();
            }
        }
    }
}
