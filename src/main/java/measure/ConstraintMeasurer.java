/*
 * Measures constraint-layout widgets through one reused MeasureState and drives layout passes of a
 * container. measure copies a widget's dimension behaviors and size into the state and hands it to
 * the listener. It then writes the measured size, centered flag and baseline from the state back
 * onto the widget. collectMatchConstraints gathers the children of a container that use
 * MATCH_CONSTRAINT on either axis. performLayout resizes a container and then runs layout() on
 * this measurer's own layout. Because every measure call overwrites the same state, its results
 * must be read before the next call.
 */
package measure;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import widgets.Widget;
import widgets.WidgetContainer;

public final class ConstraintMeasurer {

    /**
     * Set once at construction; performLayout writes its pass and calls its layout().
     */
    public final WidgetContainer layout;
    /**
     * Cleared and refilled by each collectMatchConstraints call, so it only holds children of the
     * last group passed.
     */
    public final ArrayList<Widget> widgets = new ArrayList<>();
    /**
     * Shared by every measure call, so its fields describe only the most recent measurement.
     */
    public final MeasureState state = new MeasureState();

    public ConstraintMeasurer(WidgetContainer layout) {
        this.layout = layout;
    }

    /**
     * Returns the state's measured flag as the listener left it; the flag is reset to false first,
     * so a listener that never sets it yields false.
     */
    public final boolean measure(int extraPadding, Widget widget, MeasureListener listener) {
        // Index 0 is the horizontal axis and index 1 the vertical, matching the width and height
        // read below.
        Widget.DimensionBehavior widthBehavior = widget.dimensionBehaviors[0];
        Widget.DimensionBehavior heightBehavior = widget.dimensionBehaviors[1];
        int widthDimension = widget.getWidth();
        int heightDimension = widget.getHeight();
        MeasureState state = this.state;
        state.horizontalBehavior = widthBehavior;
        state.verticalBehavior = heightBehavior;
        state.width = widthDimension;
        state.height = heightDimension;
        state.measured = false;
        state.extraPadding = extraPadding;
        Widget.DimensionBehavior horizontalBehavior = state.horizontalBehavior;
        Widget.DimensionBehavior matchConstraint = Widget.DimensionBehavior.MATCH_CONSTRAINT;
        boolean isMatchWidth = horizontalBehavior == matchConstraint;
        boolean isMatchHeight = state.verticalBehavior == matchConstraint;
        // A ratio only counts on a MATCH_CONSTRAINT axis with a positive ratio; a zero or negative
        // ratio leaves both behaviors as copied.
        boolean dimensionRatio = isMatchWidth && widget.dimensionRatio > 0.0f;
        boolean dimensionRatio2 = isMatchHeight && widget.dimensionRatio > 0.0f;
        Widget.DimensionBehavior fixedBehavior = Widget.DimensionBehavior.FIXED;
        if (dimensionRatio) {
            // When the axis's match-constraint default is 4, only the state handed to the listener
            // says FIXED; the widget's own behaviors stay unchanged. For example, with a
            // MATCH_CONSTRAINT width, ratio 1.5 and default 4, state.horizontalBehavior becomes
            // FIXED and state.width keeps the widget's width.
            if (widget.matchConstraintDefaults[0] == 4) {
                state.horizontalBehavior = fixedBehavior;
            }
        }
        if (dimensionRatio2) {
            if (widget.matchConstraintDefaults[1] == 4) {
                state.verticalBehavior = fixedBehavior;
            }
        }
        // The listener must be this concrete type; any other MeasureListener throws
        // ClassCastException here.
        ConstraintLayout.b_2 constraintWidgetContainer = (ConstraintLayout.b_2) listener;
        constraintWidgetContainer.b(widget, state);
        // Results come from horizontalPosition and verticalPosition, because width and height
        // still hold the inputs.
        widget.setWidth(state.horizontalPosition);
        widget.setHeight(state.verticalPosition);
        widget.centered = state.centered;
        widget.setBaseline(state.baseline);
        // Zeroed so that the next use of the shared state does not inherit this call's padding.
        state.extraPadding = 0;
        return state.measured;
    }

    // Resizes the container with its minimum sizes cleared, then restores them.
    public final void performLayout(WidgetContainer widget, int layoutWidth, int width, int height) {
        // The saved minimums return afterwards, with a negative one stored as 0. For example, a
        // minWidth of -5 ends as 0 and a minWidth of 40 stays 40.
        int measuredX = widget.minWidth;
        int measuredY = widget.minHeight;
        widget.minWidth = 0;
        widget.minHeight = 0;
        widget.setWidth(width);
        widget.setHeight(height);
        if (measuredX < 0) {
            widget.minWidth = 0;
        } else {
            widget.minWidth = measuredX;
        }
        if (measuredY < 0) {
            widget.minHeight = 0;
        } else {
            widget.minHeight = measuredY;
        }
        // layoutWidth goes into this.layout.pass, not into the widget resized above; the two are
        // separate arguments and need not be the same container.
        this.layout.pass = layoutWidth;
        this.layout.layout();
    }

    /**
     * An empty group leaves widgets empty.
     */
    public final void collectMatchConstraints(WidgetContainer group) {
        widgets.clear();
        int directionCount = group.children.size();
        for (int i = 0; i < directionCount; i++) {
            Widget directionWidget = group.children.get(i);
            Widget.DimensionBehavior directionBehavior = directionWidget.dimensionBehaviors[0];
            Widget.DimensionBehavior oppositeDirectionBehavior = directionWidget.dimensionBehaviors[1];
            Widget.DimensionBehavior matchConstraint = Widget.DimensionBehavior.MATCH_CONSTRAINT;
            if (directionBehavior == matchConstraint || oppositeDirectionBehavior == matchConstraint) {
                widgets.add(directionWidget);
            }
        }
        // The analyzer is flagged even when no child matched.
        group.analyzer.needsUpdate = true;
    }

    public interface MeasureListener {}

    /**
     * measure sets the behaviors, width, height and extraPadding. The listener's results are read
     * back from horizontalPosition, verticalPosition, baseline, centered and measured.
     */
    public static final class MeasureState {

        public Widget.DimensionBehavior horizontalBehavior;
        public Widget.DimensionBehavior verticalBehavior;
        public int height;
        public int width;
        public int horizontalPosition;
        public int verticalPosition;
        public int baseline;
        public boolean centered;
        public boolean measured;
        public int extraPadding;
    }
}
