/*
 * Maps a mediator name to a long built by d_2.g with the SECONDS unit. The names AdMob, MAX and
 * LevelPlay get a smaller amount, and any other name, including null, gets 60. The short and
 * medium lookups differ only in the amount they give those three names.
 */
package com.moloco.sdk.internal.mediators;

import bd0.d_2;
import bd0.e_2;

import org.jetbrains.annotations.Nullable;

public final class MediatorTimeouts {
    // Known mediators get a shorter timeout; everything else falls back to 60 seconds.
    public static final long getShortTimeout(@Nullable String str) {
        if (str != null) {
            // Switching on hashCode and then calling equals keeps the match exact. A different
            // string that shares one of these hash values breaks out of its case and reaches the
            // default.
            switch (str.hashCode()) {
                case 63085501:
                    if (str.equals("AdMob")) {
                        return d_2.g(8, e_2.SECONDS);
                    }
                    break;
                case 76100:
                    if (str.equals("MAX")) {
                        return d_2.g(8, e_2.SECONDS);
                    }
                    break;
                case 347625656:
                    if (str.equals("LevelPlay")) {
                        return d_2.g(8, e_2.SECONDS);
                    }
                    break;
            }
        }
        return d_2.g(60, e_2.SECONDS);
    }

    /**
     * Uses the same three names as getShortTimeout but returns 26 instead of 8. Matching is
     * case-sensitive, so "admob" gets 60.
     */
    public static final long getMediumTimeout(@Nullable String str) {
        if (str != null) {
            switch (str.hashCode()) {
                case 63085501:
                    if (str.equals("AdMob")) {
                        return d_2.g(26, e_2.SECONDS);
                    }
                    break;
                case 76100:
                    if (str.equals("MAX")) {
                        return d_2.g(26, e_2.SECONDS);
                    }
                    break;
                case 347625656:
                    if (str.equals("LevelPlay")) {
                        return d_2.g(26, e_2.SECONDS);
                    }
                    break;
            }
        }
        return d_2.g(60, e_2.SECONDS);
    }
}
