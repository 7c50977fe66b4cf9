/*
 * Enumerates six model kinds, from face detection to image captioning.
 */
package app.mlkit;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public enum ModelType {
    FACE_DETECTION,
    SMART_REPLY,
    TRANSLATE,
    ENTITY_EXTRACTION,
    TOXICITY_DETECTION,
    IMAGE_CAPTIONING
}
