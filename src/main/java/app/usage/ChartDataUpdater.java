/*
 * Rebuilds a usage bar chart on AppUsageFragment2 from a list of entries once a presenter arrives
 * through accept. The presenter's loading LiveData value picks the range. A value of 1 gives
 * per-minute counts over the last hour, 2 or 3 per-hour totals, and 4 or 5 per-day values over the
 * last 31 days; any other value draws nothing. An empty result clears and hides the chart;
 * otherwise one unlabeled data set replaces the chart data.
 */
package app.usage;

import one.browser.video.downloader.web.navigation.R;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import app.weather.Dispatcher;

import chart.BarEntryComparator;

import java.util.function.BiFunction;

import viewmodel.contracts.LiveDataOwnerView;

import signature.Span;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ChartDataUpdater implements ResultCallback {
    public final List entries;
    public final AppUsageFragment2 fragment;

    public ChartDataUpdater(AppUsageFragment2 fragment, List entries) {
        this.fragment = fragment;
        this.entries = entries;
    }

    @Override
    public void accept(Object data) {
        LiveDataOwnerView mainPresenter = (LiveDataOwnerView) data;
        int intValue;
        AppUsageFragment2 fragment = this.fragment;
        // requireNonNull throws if the LiveData holds no value yet, so it must be set before this
        // callback runs.
        intValue = Objects.requireNonNull((Integer) mainPresenter.getLoadingLiveData().getValue()).intValue();
        ArrayList arrayList = new ArrayList();
        // Range 1 draws per-minute bars over the last hour. x is the minute of the day, so 14:05
        // is 845; minutes from the previous day are shifted back by a day, so 23:50 is -10.
        if (intValue == 1) {
            fragment.mChart.getXAxis().setValueFormatter(new TimeOrDateAxisFormatter(0));
            // 按分钟累加
            Object result = new HashMap();
            // Dispatcher(12) folds the entries one by one into the map; the result is read as
            // minutes since the epoch mapped to an Integer count.
            BiFunction accumulator = new Dispatcher(12);
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                result = accumulator.apply(result, iterator.next());
            }
            Map map = (HashMap) result;
            // Only a non-empty map is padded, so with no data the chart is hidden rather than
            // showing an hour of zero bars. Padding adds a zero for each missing minute from one
            // hour ago up to but not including the current minute, for example 13:05 to 14:04 when
            // it is 14:05.
            if (!map.isEmpty()) {
                long currentTimeMillis = System.currentTimeMillis() - 3600000;
                long j = currentTimeMillis / 1000 / 60;
                long currentTimeMillis2 = System.currentTimeMillis() / 1000 / 60;
                while (j < currentTimeMillis2) {
                    if (!map.containsKey(Long.valueOf(j))) {
                        map.put(Long.valueOf(j), 0);
                    }
                    j++;
                }
            }

            Iterator it2 = map.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry entry2 = (Map.Entry) it2.next();
                long longValue = ((Long) entry2.getKey()).longValue() * 60000;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(longValue);
                // HOUR_OF_DAY and MINUTE are read in local time.
                final int i10 = calendar.get(Calendar.HOUR_OF_DAY) * 60;
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(longValue);
                int minuteOfDay = calendar2.get(Calendar.MINUTE) + i10;
                if (calendar2.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                    minuteOfDay -= 1440;
                }
                arrayList.add(new BarEntry(minuteOfDay, ((Integer) entry2.getValue()).intValue()));
            }
            // HashMap order is arbitrary, so the entries are sorted with BarEntryComparator(2)
            // before charting.
            arrayList.sort(new BarEntryComparator(2));
        } else if (intValue == 2 || intValue == 3) {
            fragment.mChart.getXAxis().setValueFormatter(new HourAxisFormatter());
            Map map2 = new HashMap();
            Iterator it30 = entries.iterator();
            while (it30.hasNext()) {
                Span entryData = (Span) it30.next();
                long currentTimeMillis3 = entryData.start;
                Calendar c02 = Calendar.getInstance();
                c02.setTimeInMillis(currentTimeMillis3);
                // Field 11 is Calendar.HOUR_OF_DAY, so spans are grouped by the local hour of
                // their start.
                int iIntValue2 = c02.get(11);
                List list = (List) map2.get(iIntValue2);
                if (list == null) {
                    list = new ArrayList();
                }
                list.add(entryData);
                map2.put(iIntValue2, list);
            }
            // Hours without spans get an empty list and thus a zero bar, but only when at least
            // one hour has data.
            if (!map2.isEmpty()) {
                int i3 = 0;
                while (i3 < 24) {
                    if (!map2.containsKey(i3)) {
                        map2.put(i3, Collections.emptyList());
                    }
                    i3++;
                }
            }
            Iterator it4 = map2.entrySet().iterator();
            while (it4.hasNext()) {
                Map.Entry entry3 = (Map.Entry) it4.next();
                int iIntValue3 = (Integer) entry3.getKey();
                Long lLongValue3 = 0L;
                Iterator it5 = ((List) entry3.getValue()).iterator();
                while (it5.hasNext()) {
                    // The bar height is the sum of the spans' end values; spans starting at 9 with
                    // end 300 and 200 make a bar of 500 at x = 9.
                    lLongValue3 += ((Span) it5.next()).end;
                }
                arrayList.add(new BarEntry(iIntValue3, lLongValue3.longValue()));
            }
        } else if (intValue == 4 || intValue == 5) {
            // The window starts 31 days' worth of milliseconds before now, and the axis formatter
            // is given that same start.
            long currentTimeMillis4 = System.currentTimeMillis() - 2678400000L;
            fragment.mChart.getXAxis().setValueFormatter(new MonthDayAxisFormatter(currentTimeMillis4));
            Iterator it32 = entries.iterator();
            while (it32.hasNext()) {
                Span entryData2 = (Span) it32.next();
                // x is the span start's distance from the window start in days, rounded; 8.64E7 is
                // milliseconds per day, so a span starting 30.6 days in gets x = 31.
                final float iRound = Math.round((entryData2.start - currentTimeMillis4) * 1.0f / 8.64E7f);
                float f = entryData2.end;
                arrayList.add(new BarEntry(iRound, f));
            }
        }
        if (arrayList.isEmpty()) {
            fragment.mChart.clear();
            fragment.mChart.setVisibility(View.GONE);
        } else {
            fragment.mChart.setVisibility(View.VISIBLE);
            BarDataSet set = new BarDataSet(arrayList, "");
            set.setColor(fragment.getResources().getColor(R.color.chart_app_usage));
            set.setDrawValues(false);
            List dataSets = Collections.singletonList(set);
            BarData barData = new BarData(dataSets);
            // Bars are 0.85 x units wide and sit one unit apart, leaving a small gap between
            // neighbours.
            barData.setBarWidth(0.85f);
            fragment.mChart.setData(barData);
        }
        // These run in both cases, so the chart redraws after being cleared as well as after new
        // data.
        fragment.mChart.setFitBars(true);
        fragment.mChart.notifyDataSetChanged();
        fragment.mChart.invalidate();
    }
}
