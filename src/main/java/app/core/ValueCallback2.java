/*
 * Holds an optional evaluator and one reusable WorkTagDao used as a start/end pair. Each getValue
 * call overwrites both values in that shared pair and then returns the evaluator field.
 */
package app.core;

import app.anim.ValueEvaluator;

import androidx.annotation.Nullable;

public final class ValueCallback2<T> {
    @Nullable
    public final ValueEvaluator evaluator;
    public final WorkTagDao pair = new WorkTagDao();

    public ValueCallback2(@Nullable ValueEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    @Nullable
    public final Object getValue(Object startValue, Object endValue) {
        WorkTagDao pair = this.pair;
        pair.startValue = startValue;
        pair.endValue = endValue;
        return this.evaluator;
    }
}
