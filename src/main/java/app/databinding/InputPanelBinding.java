/*
 * Holds final references to a panel's title text, two edit fields, a loading animation, two text
 * buttons, an agreement text and a divider. It also declares the loginState and userInfo
 * variables, which concrete subclasses set through the two abstract setters. Only the view
 * references are assigned here. The variables stay null until a setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.dialog.BindEmailDialog;
import welfare.LoginViewModel;

public abstract class InputPanelBinding extends ViewDataBinding {
    public LoginViewModel loginState;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final TextView sendCodeButton;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final View divider;
    public BindEmailDialog.Callback2 userInfo;

    public InputPanelBinding(DataBindingComponent _bindingComponent, View _root, TextView titleText,
                             EditText phoneInput, EditText codeInput, LottieAnimationView loadingAnimation,
                             TextView sendCodeButton, TextView loginButton,TextView agreementText, View divider) {
        // The 7 sizes ViewDataBinding's table of observed-field listeners. A subclass can
        // therefore register observables with updateRegistration under ids 0 to 6.
        super(_bindingComponent, _root, 7);
        this.titleText = titleText;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.loadingAnimation = loadingAnimation;
        this.sendCodeButton = sendCodeButton;
        this.loginButton = loginButton;
        this.agreementText = agreementText;
        this.divider = divider;

    }

    public abstract void setLoginState(@Nullable LoginViewModel loginState);
    public abstract void setUserInfo(@Nullable BindEmailDialog.Callback2 userinfo);
}
