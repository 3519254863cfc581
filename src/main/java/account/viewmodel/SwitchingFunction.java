/*
 * Function1 whose kind picks the receiver. Kind 0 passes a UserInfo to MainActivity.onUserInfo and
 * kind 1 passes a Boolean to HomeScreen.onStateChanged, and each returns that method's result. Any
 * other kind ignores its argument, continues SplashActivity startup and returns Unit.
 */
package account.viewmodel;

import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model.UserInfo;
import com.alrera.kalostv.ui.splash.SplashActivity;

import app.home.HomeScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Callback that dispatches to the target selected by kind.
public final class SwitchingFunction implements Function1 {
    public final Object target;
    public final int kind;

    public SwitchingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Object t = this.target;
        switch (this.kind) {
            case 0:
                return MainActivity.onUserInfo((MainActivity)t, (UserInfo)obj);
            case 1:
                return HomeScreen.onStateChanged((HomeScreen)t, (Boolean)obj);
            default:
                ((SplashActivity)t).continueStartup();
                return Unit.INSTANCE;
        }
    }
}
