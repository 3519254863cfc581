/*
 * Links a constraint container to ConstraintLayout.Measurer through one reusable MeasureState.
 * collectMatchConstraints gathers the children that use MATCH_CONSTRAINT on either axis and flags
 * that the container needs a solve. measureContainer sizes a container and runs layout, and
 * measureWidget asks the measurer to size one widget and copies the results back. The single
 * MeasureState is overwritten on each measureWidget call, so calls must not overlap.
 */
package constraint.solver;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import widgets.ConstraintWidget;
import widgets.ConstraintWidgetContainer;

public final class WidgetMeasurer {

    public final ConstraintWidgetContainer container;

    /**
     * Filled only by collectMatchConstraints, which clears it first.
     */
    public final ArrayList<ConstraintWidget>  widgets = new ArrayList<>();
    public final MeasureState                 measureState;

    /**
     * Holds inputs written by measureWidget and outputs written by the measurer.
     */
    public static final class MeasureState {
        public ConstraintWidget.DimensionBehaviour horizontalBehaviour;
        public ConstraintWidget.DimensionBehaviour verticalBehaviour;
        public int left;
        public int top;
        public int width;
        public int height;
        public int baseline;
        public boolean needsLayout;
        public boolean didMeasure;
        public int index;
    }

    /**
     * Has no methods; measureWidget casts it to ConstraintLayout.Measurer, so any other
     * implementation fails with ClassCastException.
     */
    public interface MeasureCallback {

    }

    public WidgetMeasurer(ConstraintWidgetContainer container) {
        this.measureState = new MeasureState();
        this.container = container;
    }

    /**
     * A widget is kept if either axis is MATCH_CONSTRAINT.
     */
    public final void collectMatchConstraints(ConstraintWidgetContainer container) {

        this.widgets.clear();

        int widgetCount = container.children.size();

        for (int i = 0; i < widgetCount; i++) {

            ConstraintWidget widget = container.children.get(i);

            ConstraintWidget.DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
            ConstraintWidget.DimensionBehaviour horizontalBehaviour = behaviours[0];
            ConstraintWidget.DimensionBehaviour verticalBehaviour = behaviours[1];

            if (horizontalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT ||
                    verticalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {

                this.widgets.add(widget);
            }
        }

        container.layoutState.needsSolve = true;
    }

    /**
     * left and top become the container's width and height. The minimum sizes are set to 0 around
     * those calls and then restored, with negative saved values stored as 0 (a saved minWidth of
     * -5 comes back as 0). The optimization level and layout() go to this measurer's own container
     * field, not to the parameter.
     */
    public final void measureContainer(ConstraintWidgetContainer container,
                          int optimizationLevel,
                          int left,
                          int top) {

        int minWidth = container.minWidth;
        int minHeight = container.minHeight;

        container.minWidth = 0;
        container.minHeight = 0;

        container.setWidth(left);
        container.setHeight(top);

        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }

        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }

        this.container.optimizationLevel = optimizationLevel;
        this.container.layout();
    }

    /**
     * Fills the shared state from behaviours[0] and [1], getLeft and getHeight. didMeasure is set
     * to false first, so only the measurer can make the result true.
     */
    public final boolean measureWidget(int index, ConstraintWidget widget, MeasureCallback measure) {

        MeasureState measureState = this.measureState;

        ConstraintWidget.DimensionBehaviour[] behaviours = widget.dimensionBehaviours;

        measureState.verticalBehaviour = behaviours[0];
        measureState.horizontalBehaviour = behaviours[1];
        measureState.left = widget.getLeft();
        measureState.height = widget.getHeight();
        measureState.didMeasure = false;
        measureState.index = index;

        boolean matchHorizontalConstrain = measureState.verticalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean matchVerticalConstrain = measureState.horizontalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;

        // An axis counts as a ratio axis when it is MATCH_CONSTRAINT and dimensionRatio is
        // positive. If its matchConstraintDefaults entry is also 4, the measurer is told FIXED.
        // For example, behaviours[0] MATCH_CONSTRAINT with ratio 1.5 and defaults[0] 4 makes
        // verticalBehaviour FIXED.
        boolean matchHorizontalRatio = matchHorizontalConstrain && widget.dimensionRatio > 0;
        boolean matchVerticalRatio = matchVerticalConstrain && widget.dimensionRatio > 0;

        int[] ratio = widget.matchConstraintDefaults;

        if (matchHorizontalRatio && ratio[0] == 4) {
            measureState.verticalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        if (matchVerticalRatio && ratio[1] == 4) {
            measureState.horizontalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        ConstraintLayout.Measurer measurer = (ConstraintLayout.Measurer) measure;
        measurer.measure(widget, measureState);

        // Width comes from width and height from the top field, along with needsLayout and
        // baseline. index is then reset to 0.
        widget.setWidth(measureState.width);
        widget.setHeight(measureState.top);
        widget.needsLayout = measureState.needsLayout;

        widget.setBaselineDistance(measureState.baseline);
        measureState.index = 0;

        return measureState.didMeasure;
    }
}
