/*
 * Adapts a Camera2 capture result into the ImageInfo interface, exposing the tag bundle and sensor
 * timestamp. It also converts capture metadata into EXIF tags. populateExifData reads each
 * CaptureResult key independently and writes a tag only when that key is present, so a partial
 * result yields a partial set of tags. Rotation is always reported as 0, and orientation travels
 * through the EXIF orientation instead.
 */
package camera.exif;

import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;

import androidx.annotation.NonNull;

import app.camera.callbacks.CameraLogger;
import app.camera.callbacks.ImageInfo;
import camera.CaptureInfo;
import camera.core.FlashState;
import camera.core.TagBundle;
import camera.metadata.ExifData;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class Camera2ExifMetadata implements ImageInfo {
    public final CaptureInfo info;

    public Camera2ExifMetadata(@NonNull CaptureInfo info) {
        this.info = info;
    }

    @NonNull
    @Override
    public final TagBundle getTagBundle() {
        return info.tagBundle;
    }

    @Override
    public final long getTimestamp() {
        Long timestamp = info.result.get(CaptureResult.SENSOR_TIMESTAMP);
        // A missing sensor timestamp is reported as -1 rather than throwing on unboxing.
        return timestamp == null ? -1L : timestamp;
    }

    @Override
    public final void populateExifData(@NonNull ExifData.ImageCallback exif) {
        ArrayList tags = exif.tags;
        CaptureResult result = info.result;
        FlashState flashState = FlashState.UNKNOWN;
        Integer flashStateResult = result.get(CaptureResult.FLASH_STATE);
        // If the device reports no flash state, it stays UNKNOWN and no flash tags are written.
        if (flashStateResult != null) {
            if (flashStateResult == CaptureResult.FLASH_STATE_UNAVAILABLE || flashStateResult == CaptureResult.FLASH_STATE_CHARGING) {
                flashState = FlashState.NONE;
            } else if (flashStateResult == CaptureResult.FLASH_STATE_READY) {
                flashState = FlashState.READY;
            } else if (flashStateResult == CaptureResult.FLASH_STATE_FIRED || flashStateResult == CaptureResult.FLASH_STATE_PARTIAL) {
                flashState = FlashState.FIRED;
            } else {
                // Any unrecognized flash value is logged and left as UNKNOWN, which also skips the
                // flash tags.
                CameraLogger.warn("C2CameraCaptureResult", "Undefined flash state: " + flashStateResult);
            }
        }
        // The label lets the default case leave the whole block, so an unexpected ordinal writes
        // neither Flash nor LightSource.
        flash:
        if (flashState != FlashState.UNKNOWN) {
            // EXIF flash values: 32 = no flash function, 0 = not fired, 1 = fired
            int mode;
            switch (flashState.ordinal()) {
                case 1:
                    mode = 32;
                    break;
                case 2:
                    mode = 0;
                    break;
                case 3:
                    mode = 1;
                    break;
                default:
                    CameraLogger.error("ExifData", "Unknown flash state: " + flashState);
                    break flash;
            }
            // Of the three mapped values only 1 has the low bit set, so LightSource is added only
            // when the flash fired.
            if ((mode & 1) == 1) {
                exif.addTag("LightSource", String.valueOf(4), tags);
            }
            exif.addTag("Flash", String.valueOf(mode), tags);
        }
        // Width and length come from the crop region, not the full sensor size.
        Rect cropRect = result.get(CaptureResult.SCALER_CROP_REGION);
        if (cropRect != null) {
            exif.addTag("ImageWidth", String.valueOf(cropRect.width()), tags);
            exif.addTag("ImageLength", String.valueOf(cropRect.height()), tags);
        }
        Integer jpegOrientation = result.get(CaptureResult.JPEG_ORIENTATION);
        if (jpegOrientation != null) {
            exif.setOrientation(jpegOrientation);
        }
        Long exposureTimeNs = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
        if (exposureTimeNs != null) {
            // Nanoseconds become seconds, for example 10,000,000 ns divided by 1,000,000,000 gives
            // 0.01.
            double exposureTimeDenominator = (double) exposureTimeNs / TimeUnit.SECONDS.toNanos(1L);
            exif.addTag("ExposureTime", String.valueOf(exposureTimeDenominator), tags);
        }
        Float fNumber = result.get(CaptureResult.LENS_APERTURE);
        if (fNumber != null) {
            exif.addTag("FNumber", String.valueOf(fNumber), tags);
        }
        Integer iso = result.get(CaptureResult.SENSOR_SENSITIVITY);
        if (iso != null) {
            Integer boost = result.get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST);
            // The boost divided by 100 is truncated to an int before multiplying, for example ISO
            // 400 with boost 200 gives 400 × 2 = 800. The result is then capped at 65535.
            int isoInt = boost != null ? iso * (int) (boost / 100.0f) : iso;
            exif.addTag("SensitivityType", String.valueOf(3), tags);
            exif.addTag("PhotographicSensitivity", String.valueOf(Math.min(65535, isoInt)), tags);
        }
        Float focalLength = result.get(CaptureResult.LENS_FOCAL_LENGTH);
        if (focalLength != null) {
            // Focal length is written as a rational in thousandths, for example 4.25f becomes
            // "4250/1000".
            exif.addTag("FocalLength", (long) (focalLength * 1000.0f) + "/1000", tags);
        }
        Integer awbMode = result.get(CaptureResult.CONTROL_AWB_MODE);
        if (awbMode != null) {
            // Only CONTROL_AWB_MODE_OFF counts as manual, and every other AWB mode is reported as
            // auto.
            ExifData.WhiteBalanceMode whiteBalanceMode = awbMode == CaptureResult.CONTROL_AWB_MODE_OFF ? ExifData.WhiteBalanceMode.MANUAL : ExifData.WhiteBalanceMode.AUTO;
            switch (whiteBalanceMode.ordinal()) {
                case 0:
                    exif.addTag("WhiteBalance", String.valueOf(0), tags);
                    break;
                case 1:
                    exif.addTag("WhiteBalance", String.valueOf(1), tags);
                    break;
                default:
                    exif.addTag("WhiteBalance", null, tags);
                    break;
            }
        }
    }

    @Override
    public final int getRotationDegrees() {
        return 0;
    }
}
