/*
 * Kotlin callback that takes a Void, resets the view model held by the App instance when one
 * exists, and returns Unit in every case.
 */
package account.viewmodel;

import com.alrera.kalostv.App;
import com.alrera.kalostv.AppViewModel;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.utils.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Resets the application view model; failures are ignored.
public final class AppViewModelResetFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Void result = (Void)obj;
        int i10 = MainActivity.initialValue;
        try {
            // When the App holds no view model yet, the reset is skipped.
            AppViewModel appViewModel = ((App)AppUtils.getApp()).appViewModel;
            if (appViewModel != null) {
                appViewModel.reset();
            }
        } catch (Exception e10) {
        }
        return Unit.INSTANCE;
    }
}
