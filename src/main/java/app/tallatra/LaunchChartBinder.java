/*
 * Builds the bar chart of a ControlsHandler from a list of Span items, reading the duration type
 * from the presenter's error LiveData. Type 1 counts per minute and pads the past hour with zeros.
 * Types 2 and 3 group spans by hour of day. Types 4 and 5 place each span by its day offset from
 * 31 days ago. Each path uses its own axis value formatter. The entries then form a single data
 * set, or the chart is hidden when there are none.
 */
package app.tallatra;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import io.bidmachine.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;

import app.scan.MinuteUsageCollector;
import functional.ValueConsumer;
import signature.Span;
import viewmodel.contracts.LiveDataOwnerView;

public final class LaunchChartBinder implements ValueConsumer {

    public final ControlsHandler fragment;
    public final List entries;

    public LaunchChartBinder(ControlsHandler controlsHandler, List list) {
        this.fragment = controlsHandler;
        this.entries = list;
    }

    @Override
    public final void accept(Object obj) {
        // The value must be set before accept runs; a null value throws NullPointerException at
        // requireNonNull.
        Integer num = (Integer) ((LiveDataOwnerView) obj).getErrorLiveData().getValue();
        Objects.requireNonNull(num);
        int intValue = num.intValue();
        ArrayList arrayList = new ArrayList();
        ControlsHandler controlsHandler = this.fragment;
        List spans = this.entries;
        // A type outside 1 to 5 adds no entries and so ends in the hidden empty chart below.
        if (intValue != 1) {
            if (intValue == 2 || intValue == 3) {
                controlsHandler.chart.getXAxis().g = new HourAxisValueFormatter();
                HashMap hashMap = new HashMap();
                Iterator it = spans.iterator();
                while (it.hasNext()) {
                    Span span = (Span) it.next();
                    long start = span.start;
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(start);
                    // Field 11 is Calendar.HOUR_OF_DAY, so a span starting at 14:35 lands in
                    // bucket 14.
                    int hour = instance.get(11);
                    List list = (List) hashMap.get(hour);
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(span);
                    hashMap.put(hour, list);
                }
                // Once any hour has data, each missing hour from 0 to 23 gets an empty list, so
                // all 24 bars appear, with zero height where nothing ran. No spans at all leave
                // the map empty.
                if (!hashMap.isEmpty()) {
                    for (int hourOfDay = 0; hourOfDay < 24; hourOfDay++) {
                        if (!hashMap.containsKey(hourOfDay)) {
                            hashMap.put(hourOfDay, Collections.emptyList());
                        }
                    }
                }
                for (Object entryObject : hashMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) entryObject;
                    int hourKey = ((Integer) entry.getKey()).intValue();
                    Long total = 0L;
                    for (Object spanObject : (Collection) entry.getValue()) {
                        // Each bar's height is the sum of the end fields of the spans in that
                        // hour.
                        total = total + ((Span) spanObject).end;
                    }
                    float longValue = (float) total.longValue();
                    arrayList.add(new BarEntry((float) hourKey, longValue));
                }
            } else if (intValue == 4 || intValue == 5) {
                // 2678400000 ms is 31 days, so the window starts 31 days before now.
                long currentTimeMillis = System.currentTimeMillis() - 2678400000L;
                controlsHandler.chart.getXAxis().g = new DayAxisValueFormatter(currentTimeMillis);
                Iterator it2 = spans.iterator();
                while (it2.hasNext()) {
                    Span span2 = (Span) it2.next();
                    // 8.64E7 is milliseconds per day. A span starting 2.6 days after the window
                    // start rounds to x = 3, with its end field as the height.
                    arrayList.add(new BarEntry((float) Math.round((((float) (span2.start - currentTimeMillis)) * 1.0f) / 8.64E7f), span2.end));
                }
            }
        } else {
            controlsHandler.chart.getXAxis().g = new MinuteAxisValueFormatter();
            Object accumulator = new HashMap();
            // Each span is folded into the accumulator map, which is then read as Long minute keys
            // mapped to Integer counts.
            BiFunction reducer = new MinuteUsageCollector();
            Iterator spanIterator = spans.iterator();
            while (spanIterator.hasNext()) {
                accumulator = reducer.apply(accumulator, spanIterator.next());
            }
            Map map = (HashMap) accumulator;
            if (!map.isEmpty()) {
                // Both bounds are whole minutes since the epoch. Minutes of the past hour that
                // have no entry get 0, but only when the collector produced at least one entry.
                long currentTimeMillis2 = (System.currentTimeMillis() - 3600000) / 1000 / 60;
                long currentTimeMillis3 = System.currentTimeMillis() / 1000 / 60;
                while (currentTimeMillis2 < currentTimeMillis3) {
                    if (!map.containsKey(Long.valueOf(currentTimeMillis2))) {
                        map.put(Long.valueOf(currentTimeMillis2), 0);
                    }
                    currentTimeMillis2++;
                }
            }
            Iterator it3 = map.entrySet().iterator();
            while (it3.hasNext()) {
                Map.Entry entry2 = (Map.Entry) it3.next();
                // The minute key is turned back into milliseconds, and x becomes the minute of the
                // day, so 13:07 gives 13 * 60 + 7 = 787.
                long longValue2 = ((Long) entry2.getKey()).longValue() * 60000;
                Calendar instance2 = Calendar.getInstance();
                instance2.setTimeInMillis(longValue2);
                int minutesOfHours = instance2.get(11) * 60;
                Calendar instance3 = Calendar.getInstance();
                instance3.setTimeInMillis(longValue2);
                arrayList.add(new BarEntry((float) (instance3.get(12) + minutesOfHours), (float) ((Integer) entry2.getValue()).intValue()));
            }
            // Sorting is needed because HashMap iteration order is unspecified.
            Collections.sort(arrayList, new BarEntryXComparator());
        }
        // With no entries, several chart fields are reset, the chart is redrawn and then set to
        // GONE (8).
        if (arrayList.isEmpty()) {
            BarChart barChart = controlsHandler.chart;
            barChart.b = null;
            barChart.x = false;
            barChart.y = null;
            barChart.m.b = null;
            barChart.invalidate();
            controlsHandler.chart.setVisibility(8);
        } else {
            // Otherwise the chart is made visible and given a single data set coloured with
            // colorPrimary.
            controlsHandler.chart.setVisibility(0);
            gl.b_2 dataSet = new gl.b_2(arrayList);
            dataSet.E0(controlsHandler.getResources().getColor(R.color.colorPrimary));
            dataSet.j = false;
            List dataSets = Collections.singletonList(dataSet);
            gl.a_2 barData = new gl.a_2(0);
            barData.a = -Float.MAX_VALUE;
            barData.b = Float.MAX_VALUE;
            barData.c = -Float.MAX_VALUE;
            barData.d = Float.MAX_VALUE;
            barData.e = -Float.MAX_VALUE;
            barData.f = Float.MAX_VALUE;
            barData.g = -Float.MAX_VALUE;
            barData.h = Float.MAX_VALUE;
            barData.i = dataSets;
            barData.b();
            barData.j = 0.85f;
            controlsHandler.chart.setData(barData);
        }
        // These calls run on both paths, after either the new data or the cleared state is in
        // place.
        controlsHandler.chart.setFitBars(true);
        controlsHandler.chart.l();
        controlsHandler.chart.invalidate();
    }
}
