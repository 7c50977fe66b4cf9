package app.ui.listener2;

import androidx.annotation.Nullable;

public interface ShapeChangeListener {
    void onShapeChanged(@Nullable ShapeChange shapeChange);
}
