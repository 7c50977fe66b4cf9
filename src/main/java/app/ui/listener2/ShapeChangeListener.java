/*
 * Single callback that takes a possibly null EventSink argument named shapeChange.
 */
package app.ui.listener2;

import androidx.annotation.Nullable;

import eventsink.EventSink;

public interface ShapeChangeListener {
    void onShapeChanged(@Nullable EventSink shapeChange);
}
