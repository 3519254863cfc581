/*
 * Describes one keyframe segment: start and end values, the frame where it starts and optionally
 * ends, and either one interpolator or separate x and y interpolators. getStartProgress and
 * getEndProgress turn frames into a fraction of the composition's frame range. Each result is
 * cached in a field, where Float.MIN_VALUE means not yet computed. The single-value constructor
 * builds a keyframe with no composition, whose progress stays fixed from 0 to 1.
 */
package app.core;

import app.anim.Composition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

public class Keyframe2<T> {
    @Nullable
    public final Composition composition;

    @Nullable
    public final T startValue;

    /**
     * Unlike startValue, this field is not final and can be replaced after construction.
     */
    @Nullable
    public T endValue;

    @Nullable
    public final Interpolator interpolator;

    @Nullable
    public final android.view.animation.Interpolator xInterpolator;
    @Nullable
    public final android.view.animation.Interpolator yInterpolator;
    public final float startFrame;
    /**
     * When null, getEndProgress returns 1, so the segment runs to the end of the composition.
     */
    @Nullable
    public Float endFrame;
    public float startValueFloat;
    public float endValueFloat;
    public int startValueInt;
    public int endValueInt;
    public float startProgress;
    public float endProgress;
    @Nullable
    public PointF pathCp1;
    @Nullable
    public PointF pathCp2;

    public Keyframe2(@Nullable Composition composition, @Nullable T startValue,
                     @Nullable T endValue, @Nullable Interpolator interpolator,
                     float startFrame, @Nullable Float endFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        // Float.MIN_VALUE is the smallest positive float, not a negative one. The getters compare
        // against it exactly, so a computed progress equal to it would be recomputed on each call.
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Takes untyped values and casts them unchecked to T, so a value of the wrong type only fails
     * where it is read. This constructor leaves interpolator and endFrame null.
     */
    public Keyframe2(@Nullable Composition composition, @Nullable Object startValue,
                     @Nullable Object endValue, @Nullable Interpolator xInterpolator,
                     @Nullable android.view.animation.Interpolator yInterpolator, float startFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe2(@Nullable Composition composition, @Nullable T startValue,
                     @Nullable T endValue, @Nullable Interpolator interpolator,
                     @Nullable android.view.animation.Interpolator xInterpolator,
                     @Nullable android.view.animation.Interpolator yInterpolator,
                     float startFrame, @Nullable Float endFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Holds one constant value: start and end are the same object, there is no composition, and
     * isStatic returns true.
     */
    public Keyframe2(T value) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * True only when none of the three interpolators is set.
     */
    public final boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    public final float getStartProgress() {
        Composition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        // Worked example: a composition spanning frames 0 to 60 with startFrame 15 gives (15 - 0)
        // / 60 = 0.25.
        if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - composition.startFrame)
                    / (composition.endFrame - composition.startFrame);
        }
        return this.startProgress;
    }

    public final float getEndProgress() {
        Composition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        // Worked example: a composition spanning frames 0 to 60 with startFrame 15 and endFrame 45
        // gives 0.25 + (45 - 15) / 60 = 0.75. This reuses getStartProgress, which fills its own
        // cache as a side effect.
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                this.endProgress = getStartProgress() + (
                        (this.endFrame - this.startFrame)
                                / (composition.endFrame - composition.startFrame)
                );
            }
        }
        return this.endProgress;
    }

    public final String toString() {
        return "Keyframe{startValue=" + this.startValue
                + ", endValue=" + this.endValue
                + ", startFrame=" + this.startFrame
                + ", endFrame=" + this.endFrame
                + ", interpolator=" + this.interpolator + "}";
    }
}
