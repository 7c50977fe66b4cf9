package io.bidmachine.ads.networks.gam;

import android.util.Pair;

import io.bidmachine.ads.networks.gam.versions.VersionWrapper;

import java.util.Comparator;

public final class y_2 implements Comparator {
    public final int a;

    public y_2(int id) {
        this.a = id;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Id 0 compares VersionWrapper values through VersionManager.a; any other id compares
        // Pair spans.
        switch (this.a) {
            case 0:
                return VersionManager.a((VersionWrapper) obj, (VersionWrapper) obj2);
            default:
                // Orders pairs by the difference second - first
                Pair left = (Pair) obj;
                Pair right = (Pair) obj2;
                // Smaller span sorts first: (2,5) has span 3 and (1,10) has span 9, giving -6.
                return (((Number) left.second).intValue() - ((Number) left.first).intValue()) - (((Number) right.second).intValue() - ((Number) right.first).intValue());
        }
    }
}
