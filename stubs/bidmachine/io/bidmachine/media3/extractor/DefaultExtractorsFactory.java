// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.extractor;

import java.lang.reflect.Constructor;

public final class DefaultExtractorsFactory {
    // No extension extractor is bundled.
    public static Constructor<? extends Extractor> b() {
        return null;
    }

    public static Constructor<? extends Extractor> c() {
        return null;
    }

    public static final class ExtensionLoader {
        public interface ConstructorSupplier {
            // As in the library, loading an extension's constructor may fail with these.
            Constructor<? extends Extractor> getConstructor() throws java.lang.reflect.InvocationTargetException,
                    IllegalAccessException, NoSuchMethodException, ClassNotFoundException;
        }
    }
}
