/*
 * Keeps ASN.1 encodable items in insertion order and reads them back by zero-based index.
 */
package app.qrcode.callbacks;

import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

import java.util.Vector;

public final class ResultItemList {
    // Holds either the item vector or the activity, depending on the constructor used
    public final Object items;

    public ResultItemList() {
        items = new Vector();
    }

    /**
     * Valid only after the no-argument constructor; with the activity constructor, the cast to
     * Vector throws ClassCastException.
     */
    public void addItem(org.bouncycastle.asn1.ASN1Encodable item) {
        ((Vector) items).addElement(item);
    }

    public org.bouncycastle.asn1.ASN1Encodable getItem(int index) {
        // An index outside 0 to size minus one makes elementAt throw
        // ArrayIndexOutOfBoundsException.
        return (org.bouncycastle.asn1.ASN1Encodable) ((Vector) items).elementAt(index);
    }

    public ResultItemList(FindByPicActivity activity) {
        this.items = activity;
    }
}
