/*
 * Holds packet items in a raw ArrayList, so element types are not checked.
 */
package app.data;

import java.util.ArrayList;

public final class PacketList {
    public ArrayList items = new ArrayList<>();
}
