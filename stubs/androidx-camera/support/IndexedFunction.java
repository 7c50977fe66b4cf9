// Stand-in for AndroidX CameraX (androidx.camera), which no reachable registry serves: a CameraX internal under the
// shortened name that the program's holder app.dispatch4.ActionRunnable7 gives it
// (the preview-stream observer's last step, built as new IndexedFunction(observer, 11)): the stream
// is marked as streaming. There is no camera, so the program never reaches it.
package support;

import androidx.arch.core.util.Function;
import androidx.camera.view.PreviewView;
import androidx.camera.view.a_2;

public final class IndexedFunction implements Function<Object, Object> {
    public final Object target;
    public final int kind;

    public IndexedFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        ((a_2) target).a(PreviewView.e_2.STREAMING);
        return null;
    }
}
