/*
 * Passes a BillingContext and a ca_2 value, in that order, to W9_2.a when kind is 0, and to ca_2.b
 * for any other kind.
 */
package app.dispatch4;

import purchase.BillingContext;
import com.inmobi.media.W9_2;
import com.inmobi.media.ca_2;

public final class PairTask implements Runnable {

    public final int kind;
    public final BillingContext first;
    public final ca_2 second;

    /**
     * The constructor takes kind last, after both arguments.
     */
    public PairTask(BillingContext first, ca_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                W9_2.a(first, second);
                break;
            default:
                ca_2.b(first, second);
                break;
        }
    }
}
