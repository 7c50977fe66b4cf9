package app.ui.listener2;

import androidx.annotation.Nullable;

import shapes.Shape;

public interface ShapeChangeListener {
    void onShapeChanged(@Nullable Shape shapeChange);
}
