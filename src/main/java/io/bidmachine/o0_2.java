package io.bidmachine;

import com.inmobi.media.O2;

// Runs one of several tasks, chosen by the index given at construction.
public final class o0_2 implements Runnable {
    public final int a;

    public o0_2(int index) {
        this.a = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 runs n0_2.b_2.a(). Every other value, negatives included, falls to the default
        // branch.
        switch (this.a) {
            case 0:
                n0_2.b_2.a();
                return;
            default:
                O2.a();
                return;
        }
    }
}
