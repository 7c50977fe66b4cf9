package watermark;

/**
 * Watermark state of a found video. Sorting puts larger ordinals first, so a video without a
 * watermark comes before one with it, and Unknown comes last.
 */
public enum WatermarkType {
    Unknown,
    WithWatermark,
    NoWatermark
}
