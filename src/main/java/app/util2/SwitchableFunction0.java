/*
 * Kotlin no-argument function whose result depends on kind: 0 runs the held SwitchFunction0 and
 * returns Unit, and any other value returns the held object as a View.
 */
package app.util2;

import android.view.View;

import app.subscribe.SwitchFunction0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchableFunction0 implements Function0 {
    public final int kind;
    public final Object source;

    public SwitchableFunction0(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return switch (this.kind) {
            case 0 -> {
                ((SwitchFunction0) this.source).invoke();
                yield Unit.INSTANCE;
            }
            // A source that is not a View throws ClassCastException here; null passes through.
            default -> (View) this.source;
        };
    }
}
