package app.view2;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Runs a callback on every draw pass of the RecyclerView it decorates. ItemDecoration.onDraw runs
 * before the child items are drawn, so the callback fires once per redraw and draws nothing
 * itself.
 */
public final class DrawCallbackDecoration extends RecyclerView.ItemDecoration {
    public final Runnable drawCallback;

    public DrawCallbackDecoration(Runnable drawCallback){
        super();
        this.drawCallback = drawCallback;
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state){
        this.drawCallback.run();
    }
}
