/*
 * Holds a raw list of weather entries and reads the update timestamp of the first one.
 */
package app.download3;

import android.text.TextUtils;

import java.util.ArrayList;

import app.file2.UrlUtils;

    public final  class  WeatherList {
        /** 列表数据 */
        public final ArrayList items = new ArrayList();

        /**
         * 获取第一项的更新时间戳
         */
        public final long getFirstItemTime() {
        ArrayList items = this.items;
         if(items.size()==0){
             return 0L;
         }
        Object first = items.get(0);
            // This cast expects the raw list to hold WeatherItem; any other element type throws
            // ClassCastException here.
            WeatherInfo weatherInfo = ((WeatherItem) first).info;
            if(weatherInfo==null){
                   return 0L;
            }
            String updateText = weatherInfo.updateText;
            // Returns 0 for an empty list, a null info, or a null or empty updateText; otherwise
            // UrlUtils.parseLong converts the text.
            return (updateText == null || TextUtils.isEmpty(updateText)) ? 0L : UrlUtils.parseLong(updateText);
    }

}
