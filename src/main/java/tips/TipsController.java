package tips;

/**
 * Tips shown over a screen (the scanner's CaptureFragment keeps one); app.dispatch.ActionDispatcher
 * closes them when the scan-now help is dismissed.
 */
public interface TipsController {
    void dismiss();
}
