// Stand-in for facebook-common's PlatformServiceClient (com.facebook.internal), which no reachable
// registry serves: only its CompletedListener, the callback told the result bundle of a platform
// service request. No client is ever made, so no listener is told anything.
package com.facebook.internal;

import android.os.Bundle;

public abstract class PlatformServiceClient {
    public interface CompletedListener {
        void completed(Bundle result);
    }
}
