/*
 * Provides several unrelated orderings in one Comparator, picked by the type given to the
 * constructor. Each branch casts both arguments to its own type, so a comparator must only see
 * objects of the type its number expects. EventFileStore uses type 0 for report files.
 */
package app.eventcache;

import app.config.AppConfig;

import app.download3.WeatherInfo;
import app.download3.WeatherItem;

import app.lifecycle2.Logger2;

import app.order.OrderedGroup;

import watermark.WatermarkType;

import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.media3.extractor.text.webvtt.WebvttCueInfo;

import java.io.File;
import java.util.Comparator;

public final class MultiSortComparator implements Comparator {

    public final int type;

    public MultiSortComparator(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.type) {
            // Descending by file name: second is compared with first, so "b" sorts before "a".
            case 0:
                File file = (File) first;
                return ((File) second).getName().compareTo(file.getName());
            // Shortest span first: compares end minus start of each, so a span of 3 sorts before a
            // span of 10.
            case 1:
                AppConfig appConfig = (AppConfig) first;
                AppConfig appConfig2 = (AppConfig) second;
                return (((Number) appConfig.end).intValue() - ((Number) appConfig.start).intValue()) - (((Number) appConfig2.end).intValue() - ((Number) appConfig2.start).intValue());
            // Otherwise the higher status ordinal comes first, with null counted as -1 (ordinal 2
            // before ordinal 0); a temperature of 0 on either item makes the fallback use
            // updateTime, newest first.
            case 2:
                WeatherItem weatherItem = (WeatherItem) first;
                WeatherItem weatherItem2 = (WeatherItem) second;
                Logger2 logger2 = ImageAndVideoDownloadSelectPresenter.LOG;
                WeatherInfo info = weatherItem.info;
                WatermarkType weatherStatus = info.status;
                if (weatherStatus == null || weatherStatus == WatermarkType.Unknown) {
                    WeatherInfo info2 = weatherItem2.info;
                    WatermarkType weatherStatus2 = info2.status;
                    // Both statuses unknown: fall back to the numeric value, then the update time
                    if (weatherStatus2 == null || weatherStatus2 == WatermarkType.Unknown) {
                        if (info2.temperature != 0 && info.temperature != 0) {
                            return Long.compare(info2.temperature, info.temperature);
                        }
                        return Long.compare(info2.updateTime, info.updateTime);
                    }
                }
                int ordinal = weatherStatus == null ? -1 : weatherStatus.ordinal();
                WatermarkType weatherStatus3 = weatherItem2.info.status;
                return Integer.compare(weatherStatus3 != null ? weatherStatus3.ordinal() : -1, ordinal);
            // Types 3 and 4 return the static helpers' results unchanged.
            case 3:
                return io.bidmachine.ads.networks.gam_dynamic.b_2.e((InternalAd) first, (InternalAd) second);
            case 4:
                return io.bidmachine.media3.extractor.text.webvtt.b_2.a((WebvttCueInfo) first, (WebvttCueInfo) second);
            // Any other type orders entries by ascending item.order; Integer.compare avoids the
            // overflow a subtraction could hit.
            default:
                OrderedGroup.Entry entry = (OrderedGroup.Entry) first;
                OrderedGroup.Entry entry2 = (OrderedGroup.Entry) second;
                return Integer.compare(entry.item.order, entry2.item.order);
        }
    }
}
