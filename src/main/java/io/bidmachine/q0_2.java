/*
 * Captures two objects and reads them differently per callback. A dialog click opens the captured
 * file's path in the main activity. The lazy value passes an ad and a string to a static helper.
 * execute forwards an ad and privacy sheet parameters together with the listener it is given.
 */
package io.bidmachine;

import com.jalnolin.activities.LegacyMainActivity;

import dialogs.Dialog2;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAdListener;
import io.bidmachine.rendering.model.PrivacySheetParams;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.File;

// Shared callback holder: each interface method casts the captured objects to the types it needs.
public final class q0_2 implements LazyValue, io.bidmachine.util.Executable, Dialog2.DialogListener {
    public final Object a;
    public final Object b;

    public q0_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    /**
     * The dialog argument is ignored; only the File captured as the second object decides which
     * path opens.
     */
    @Override // dialog.Dialog2.DialogListener
    public final void onClick(Dialog2 dialog2) {
        ((LegacyMainActivity) this.a).openPath(((File) this.b).getPath());
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        return BidMachineAd.a((BidMachineAd) this.a, (String) this.b);
    }

    @Override // io.bidmachine.util.Executable
    public final void execute(Object listener) {
        io.bidmachine.rendering.ad.fullscreen.FullScreenAd.n((io.bidmachine.rendering.ad.fullscreen.FullScreenAd) this.a,
                (PrivacySheetParams) this.b, (FullScreenAdListener) listener);
    }
}
