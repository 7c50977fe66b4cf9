/*
 * Holds one static logger, created once when the class loads.
 */
package app.ixvetia;

import app.lifecycle2.Logger2;

public final class IxveTiaLogHolder {
    /**
     * Shared logger tagged "IxveTiaHelper".
     */
    public static final Logger2 LOG = new Logger2("IxveTiaHelper");
}
