// Stand-in for the Vungle (Liftoff Monetize) SDK's file utility (com.vungle.ads.internal.util),
// which no reachable registry serves: its object-stream provider type and the static step that
// opens one, which the program's holder app.dispatch4.ValueDispatcher calls. Nothing of the SDK is
// ever created, so no file is read.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public final class FileUtility {
    public interface ObjectInputStreamProvider {
        ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException;
    }

    public static ObjectInputStream a(InputStream inputStream) throws IOException {
        return new ObjectInputStream(inputStream);
    }
}
