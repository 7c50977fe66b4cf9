package com.applovin.impl;

import one.browser.video.downloader.web.navigation.R;

/**
 * The program's own small helpers that its callers reach under this name: the text of an air
 * quality level, and a StringBuilder started with a string.
 */
public final class lf_2 {
    /**
     * The label of an AQI level as WeatherUtils.getAqiLevel gives it: 1 good, 2 moderate,
     * 3 partly unhealthy, 4 unhealthy, 5 very unhealthy, anything else hazardous (the same order
     * as the level colours).
     */
    public static int c(int level) {
        switch (level) {
            case 1:
                return R.string.wu_living_index_level_good;
            case 2:
                return R.string.wu_living_index_level_moderate;
            case 3:
                return R.string.wu_living_index_level_partly_unhealthy;
            case 4:
                return R.string.wu_living_index_level_unhealthy;
            case 5:
                return R.string.wu_living_index_level_very_unhealthy;
            default:
                return R.string.wu_living_index_level_hazardous;
        }
    }

    /** A new StringBuilder holding text, for the caller to append to. */
    public static StringBuilder d(String text) {
        return new StringBuilder(text);
    }
}
