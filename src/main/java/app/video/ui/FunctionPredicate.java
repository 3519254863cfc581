/*
 * Wraps an AdPreloader as a java.util.function.Predicate so it can be used where a predicate is
 * expected.
 */
package app.video.ui;

import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {

    public final AdPreloader function;

    public FunctionPredicate(AdPreloader adPreloader) {
        this.function = adPreloader;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i10 = EpisodeRechargePopupWindow.defaultInt;
        // The preloader's result is cast to Boolean and unboxed. Any other type throws
        // ClassCastException, and null throws NullPointerException.
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
