/*
 * Kotlin one-argument callback that calls one of two LoginViewModel methods, chosen by the int
 * fixed at construction, and ignores the value it receives.
 */
package welfare;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdRevenueCallback implements Function1 {

    public final LoginViewModel caseId;
    public final int form;

    public AdRevenueCallback(LoginViewModel loginFormState, int i) {
        this.form = i;
        this.caseId = loginFormState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Form 0 expects a String and calls updateSubmitEnabled. Any other form expects a Boolean
        // and calls postStatusLevel. A non-null argument of another type throws
        // ClassCastException.
        switch (this.form) {
            case 0:
                String str = (String) obj;
                this.caseId.updateSubmitEnabled();
                return Unit.INSTANCE;
            default:
                Boolean bool = (Boolean) obj;
                this.caseId.postStatusLevel();
                return Unit.INSTANCE;
        }
    }
}
