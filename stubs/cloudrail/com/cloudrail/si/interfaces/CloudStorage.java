/* Stand-in for CloudRail's unified cloud storage API (com.cloudrail:cloudrail-si-android), which no reachable registry serves. */
package com.cloudrail.si.interfaces;

import com.cloudrail.si.types.CloudMetaData;

import java.io.InputStream;
import java.util.List;

public interface CloudStorage {
    /** The entries of the folder at the path. */
    List<CloudMetaData> getChildren(String folderPath);

    /** Signs in to the account, or checks that its session still connects; throws when it can't. */
    void login();

    /** The content of the file at the path. */
    InputStream download(String filePath);

    /** Writes the stream, of the given size, to the file at the path. */
    void upload(String filePath, InputStream stream, Long size);

    /** Copies the file or folder at sourcePath to destinationPath. */
    void copy(String sourcePath, String destinationPath);
}
