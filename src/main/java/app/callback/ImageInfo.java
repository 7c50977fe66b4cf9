/*
 * Read access to a captured image's metadata, rotation and timestamp, plus registration of
 * listeners for its image details.
 */
package app.callback;

import androidx.annotation.NonNull;

import app.camera.CaptureMetadata;
import app.camera.info.ImageDetails;

public interface ImageInfo {

    @NonNull
    CaptureMetadata getMetadata();

    int getRotation();

    long getTimestamp();

    void addListener(@NonNull ImageDetails.ImageInfoListener imageInfoListener);
}
