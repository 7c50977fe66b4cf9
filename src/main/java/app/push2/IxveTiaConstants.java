package app.push2;

import app.lifecycle2.Logger2;

public final class IxveTiaConstants {

    /**
     * One shared logger with the tag "IxveTiaHelper", created when the class loads.
     */
    public static final Logger2 logger = new Logger2("IxveTiaHelper");
}
