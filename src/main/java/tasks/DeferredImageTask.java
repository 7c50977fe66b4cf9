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
    public final int a;
    public final Object b;
    public final Object c;

    public DeferredImageTask(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 3:
                ((TouchImageView) this.b).applyImage((RotatableBitmap) this.c);
                return;
            default:
                return;
        }
    }
}
