/*
 * Upload listener the decoders pass to ImageUploadTask; it declares no members.
 */
package app.qrcode.ui;

import app.qrscan2.ImageUploadTask;

public final class DecodeCallback implements ImageUploadTask.UploadListener {
}
