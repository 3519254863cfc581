/*
 * Abstract holder for a login screen layout. Twelve views arrive through the constructor and are
 * kept in final fields, and two public slots hold a User and a LoginView. No binding logic runs
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.alrera.kalostv.pojo.User;

import app.ui.common.LoginView;

public abstract class UserLoginBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LoginButton loginButton;

    @NonNull
    public final TextView loginHint;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView actionText;
    // variables
    public User user;

    /**
     * Neither this slot nor the User slot above is written in this class.
     */
    public LoginView loginView;

    /**
     * The caller supplies every view by position, so arguments must follow the parameter order
     * exactly. Two TextViews or ConstraintLayouts passed in swapped would compile and end up in
     * the wrong fields.
     */
    public UserLoginBinding(DataBindingComponent bindingComponent, View root, LoginButton loginButton
            , TextView loginHint, ImageView logoImage, ImageView closeImage, ImageView avatarImage
            , ConstraintLayout rootLayout, ConstraintLayout buttonLayout, TextView agreementText
            , ConstraintLayout panelLayout, TextView titleText, TextView subtitleText, TextView actionText) {
        // The 0 means no local field ids are reserved, since this class observes nothing itself.
        super(bindingComponent, root, 0);
        this.loginButton = loginButton;

        this.loginHint = loginHint;

        this.logoImage = logoImage;

        this.closeImage = closeImage;

        this.avatarImage = avatarImage;

        this.rootLayout = rootLayout;

        this.buttonLayout = buttonLayout;

        this.agreementText = agreementText;

        this.panelLayout = panelLayout;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.actionText = actionText;
    }

}
