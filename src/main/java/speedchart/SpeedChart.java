package speedchart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * The speed test's line chart: one data set for the download phase and one for the upload phase,
 * in Mbps, each sample at the next index. maxSpeed is the top of the value axis and grows with
 * the samples.
 */
public final class SpeedChart {

    public enum SpeedType {
        DOWNLOAD,
        UPLOAD
    }

    public final Context context;
    public final LineChart chart;
    public final LineData chartData;
    public LineDataSet downloadDataSet;
    public LineDataSet uploadDataSet;
    public int currentIndex = 1;
    public float maxSpeed = 100.0f;

    public SpeedChart(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;
        chart.setTouchEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setAxisMaximum(maxSpeed);
        chartData = new LineData();
        downloadDataSet = createDataSet(SpeedType.DOWNLOAD);
        chartData.getDataSets().add(downloadDataSet);
        uploadDataSet = createDataSet(SpeedType.UPLOAD);
        chartData.getDataSets().add(uploadDataSet);
        chart.setData(chartData);
    }

    /** An empty data set in the colour of the gauge for its phase. */
    public LineDataSet createDataSet(SpeedType type) {
        LineDataSet dataSet = new LineDataSet(new ArrayList<Entry>(), type.name());
        dataSet.setColor(type == SpeedType.UPLOAD ? Color.rgb(156, 39, 176) : Color.rgb(33, 150, 243));
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        return dataSet;
    }

    public void addDownloadValue(float speed) {
        addValue(downloadDataSet, speed);
    }

    public void addUploadValue(float speed) {
        addValue(uploadDataSet, speed);
    }

    private void addValue(LineDataSet dataSet, float speed) {
        dataSet.addEntry(new Entry(currentIndex++, speed));
        if (speed > maxSpeed) {
            maxSpeed = speed;
            chart.getAxisLeft().setAxisMaximum(maxSpeed);
        }
        chartData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
