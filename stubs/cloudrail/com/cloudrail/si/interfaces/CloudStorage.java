/* Stand-in for CloudRail's unified cloud storage API (com.cloudrail:cloudrail-si-android), which no reachable registry serves. */
package com.cloudrail.si.interfaces;

import com.cloudrail.si.types.CloudMetaData;

import java.util.List;

public interface CloudStorage {
    /** The entries of the folder at the path. */
    List<CloudMetaData> getChildren(String folderPath);

    /** Signs in to the account, or checks that its session still connects; throws when it can't. */
    void login();
}
