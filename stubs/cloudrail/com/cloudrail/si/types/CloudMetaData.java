/* Stand-in for CloudRail's unified cloud storage API (com.cloudrail:cloudrail-si-android), which no reachable registry serves. */
package com.cloudrail.si.types;

/** One entry of a cloud folder. */
public class CloudMetaData {
    private String name;
    private long size;
    private boolean folder;

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public boolean getFolder() {
        return folder;
    }
}
