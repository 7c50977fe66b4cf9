// Stand-in for ML Kit's input image (com.google.mlkit.vision.common.InputImage), which no reachable
// registry serves. Only fromFilePath, which the program's holder app.dispatch4.DispatchRunnable8
// calls; ML Kit is missing, so no scanner ever reads the image it gives.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

public class InputImage {
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        return new InputImage();
    }
}
