package app.qrcode.callbacks;

import decoding.DecodeTask;

/**
 * No result handling happens here. This only compiles because DecodeTask.ResultCallback leaves
 * nothing abstract.
 */
public final class DecodeResultCallback implements DecodeTask.ResultCallback { }
