/*
 * Wraps a DrawScope so drawing goes to its current canvas. drawRect and translate forward
 * directly, while clipRect shrinks the scope's stored size and moves the canvas origin.
 */
package app.canvas

import geometry.SizeFactory
import geometry.Sizes
import graphics.Canvas

public class CanvasScope {
    @JvmField
    public val scope: DrawScope

    public constructor(scope: DrawScope) {
        this.scope = scope
    }

    public fun drawRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        color: Int
    ) {
        scope.canvas().drawRect(left, top, right, bottom, color)
    }

    public fun clipRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        val canvas: Canvas = scope.canvas()
        // The four arguments act as insets. Width 100 and height 80 with left 10, top 5, right 20
        // and bottom 15 give size 70 by 60 and a canvas translated by (10, 5).
        val newLeft: Float = Sizes.width(scope.size()) - (right + left)
        val newRight: Float = Sizes.height(scope.size())
        val newBottom: Float = newRight - (bottom + top)
        val newSize2: Long = SizeFactory.of(newLeft, newBottom)
        val newWidth: Float = Sizes.width(newSize2)
        // Both dimensions are checked before setSize, so a rejected call leaves scope and canvas
        // unchanged.
        if (newWidth >= 0f) {
            val newHeight: Float = Sizes.height(newSize2)
            if (newHeight >= 0f) {
                val topOrigin = top
                scope.setSize(newSize2)
                canvas.translate(left, topOrigin)
                return
            }
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        throw IllegalArgumentException("Width and height must be greater than or equal to zero")
    }

    public fun translate(x: Float, y: Float) {
        scope.canvas().translate(x, y)
    }
}
