package app.ixvetia;

import app.log2.Logger2;

public final class IxveTiaLogHolder {
    /**
     * Shared logger tagged "IxveTiaHelper".
     */
    public static final Logger2 LOG = new Logger2("IxveTiaHelper");
}
