/*
 * Function1 for places that need a Void callback; it performs no action and returns Unit in every
 * case.
 */
package account.viewmodel;

import com.alrera.kalostv.ui.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Callback that ignores its argument.
public final class VoidToUnitFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Void result = (Void)obj;
        int i10 = MainActivity.initialValue;
        return Unit.INSTANCE;
    }
}
