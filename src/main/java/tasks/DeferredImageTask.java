package tasks;

import app.preview.RotatableBitmap;

import com.sollevik.feature.browser.ui.view.touchimageview.TouchImageView;

/**
 * Holder of the program's own code, built as {@code new DeferredImageTask(n, target, arg)}: run()
 * switches on n.
 * Case 3: TouchImageView.applyImage came before the view was laid out; onLayout runs it again
 * with the same bitmap.
 */
public final class DeferredImageTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredImageTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((TouchImageView) this.target).applyImage((RotatableBitmap) this.argument);
                return;
            default:
                return;
        }
    }
}
