package app.util2;

import app.log2.Logger2;

public final class LogInitializer {

    static {
        Logger2.forClass(LogInitializer.class);
    }
}
