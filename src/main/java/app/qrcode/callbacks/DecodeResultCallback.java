package app.qrcode.callbacks;

import app.qrscan2.ImageUploadTask;

/**
 * No result handling happens here. This only compiles because ImageUploadTask.UploadListener leaves
 * nothing abstract.
 */
public final class DecodeResultCallback implements ImageUploadTask.UploadListener { }
