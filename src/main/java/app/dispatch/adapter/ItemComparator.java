/*
 * A single Comparator whose ordering is chosen by the mode passed at construction. Mode 0 orders
 * offers by amount, 1 delegates to the Segment comparison, and 2 compares file names by a
 * fixed-length prefix. Mode 3 orders layout elements by descending date, 4 orders integers with -1
 * first, and any other mode delegates to ListingData.Entry.compare. Callers must pass objects of
 * the type their mode expects, or the casts throw ClassCastException.
 */
package app.dispatch.adapter;

import com.jalnolin.adapters.data.LayoutElement;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData;

import java.io.File;
import java.util.Comparator;

import app.listing.ListingData;

import app.qrcode.Product;

import app.lifecycle2.Logger2;

import app.eventcache.EventFileStore;

public final class ItemComparator implements Comparator {

    public final int mode;

    public ItemComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object object, Object object2) {
        boolean b = true;
        switch (mode) {
            default:
                return ListingData.Entry.compare((ListingData.Entry) object, (ListingData.Entry) object2);
            case 0:
                Product.Offer first = (Product.Offer) object;
                Product.Offer second = (Product.Offer) object2;
                Logger2 logger = ScanResultProductPresenter.LOG;
                // A null on either side makes the pair compare as equal (0) instead of throwing;
                // otherwise amounts 2.5 and 1.0 give 1.
                if (first == null || second == null) {
                    b = false;
                }
                int i = 0;
                if (b) {
                    i = Float.compare(first.amount, second.amount);
                }
                return i;
            case 1:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) object, (SlowMotionData.Segment) object2);
            case 2:
                File file1 = (File) object;
                File file2 = (File) object2;
                String name1 = file1.getName();
                String name2 = file2.getName();
                // Both names are cut to EventFileStore.MAX_EVENT_FILES characters before
                // comparing, so each name must be at least that long or substring throws.
                int length = EventFileStore.MAX_EVENT_FILES;
                return name1.substring(0, length).compareTo(name2.substring(0, length));
            case 3:
                LayoutElement layoutElement = (LayoutElement) object;
                LayoutElement layoutElement2 = (LayoutElement) object2;
                // Multiplying by -1 reverses the order: dates 200 and 100 give -1, so the element
                // dated 200 sorts first.
                return (Long.valueOf(layoutElement.date)).compareTo(Long.valueOf(layoutElement2.date)) * -1;
            case 4:
                Integer integer1 = (Integer) object;
                Integer integer2 = (Integer) object2;
                // -1 sorts before every other value, and two -1s are equal. Otherwise the plain
                // difference is returned; for example, 3 and 7 give -4.
                if (integer1 == -1) {
                    i = integer2 == -1 ? 0 : -1;
                } else if (integer2 != -1) {
                    i = integer1 - integer2;
                } else {
                    i = 1;
                }
                return i;
       }
    }
}
