/*
 * Orders shop offers by ascending price. A pair with a null on either side counts as equal.
 */
package app.tasks;

import java.util.Comparator;

import qrscan.result.ProductInfo;

/**
 * A raw Comparator, so elements of any other type throw ClassCastException at the casts.
 */
public final class EntryComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        final ProductInfo.ShopOffer x = (ProductInfo.ShopOffer) o1;
        final ProductInfo.ShopOffer y = (ProductInfo.ShopOffer) o2;
        if (x == null || y == null) {
            return 0;
        }
        int ret;
        if (x.price < y.price) {
            ret = -1;
        } else if (x.price > y.price) {
            ret = 1;
        } else {
            ret = 0;
        }
        return ret;
    }
}
