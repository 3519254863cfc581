/*
 * RxJava Action that fires the splash view model's login event and then logs tutorial completion.
 */
package util.functional;

import app.util2.AppsFlyerEventLogger;

import com.alrera.kalostv.ui.splash.SplashViewModel;

import io.reactivex.rxjava3.functions.Action;

public final class LoginEventAction implements Action {

    public final SplashViewModel viewModel;

    public LoginEventAction(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // The login event is fired first, so its observers are notified before the analytics call
        // runs.
        viewModel.loginEvent.call();
        AppsFlyerEventLogger.logTutorialCompletion();
    }
}
