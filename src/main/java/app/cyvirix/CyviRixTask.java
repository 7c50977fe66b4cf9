/*
 * Runnable that, when run, makes one argument-less static call and does nothing else.
 */
package app.cyvirix;

import com.inmobi.unifiedId.InMobiUnifiedIdService;

public final class CyviRixTask implements Runnable {
    @Override
    public final void run() {
        InMobiUnifiedIdService.a();
    }
}
