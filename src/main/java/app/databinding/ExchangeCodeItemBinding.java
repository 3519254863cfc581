/*
 * Abstract binding base for an exchange-code entry that pairs two Lottie animation views with a
 * code container and three text views. The bound data is an ExchangeCodeBean and an
 * AnimationHolder from ExchangeCodeDialog, each set through an abstract setter that a concrete
 * binding implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.ExchangeCodeDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.pojo.ExchangeCodeBean;

public abstract class ExchangeCodeItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LottieAnimationView resultAnimation;
    @NonNull
    public final ConstraintLayout codeContainer;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView hintText;
    /**
     * Both variables may be null; a concrete setter stores each one and decides which views it
     * refreshes.
     */
    @Nullable
    public ExchangeCodeBean exchangeCode;
    @Nullable
    public ExchangeCodeDialog.AnimationHolder animationHolder;

    public ExchangeCodeItemBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout rootLayout, LottieAnimationView animationView,
            LottieAnimationView resultAnimation, ConstraintLayout codeContainer,
            TextView codeText, TextView actionText, TextView hintText) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.resultAnimation = resultAnimation;
        this.codeContainer = codeContainer;
        this.codeText = codeText;
        this.actionText = actionText;
        this.hintText = hintText;
    }

    /**
     * Implementations take a null bean as a valid value, as the parameter annotation states.
     */
    public abstract void setExchangeCode(@Nullable ExchangeCodeBean exchangeCode);

    /**
     * The holder type is nested in ExchangeCodeDialog, which ties this binding to that dialog's
     * animation handling.
     */
    public abstract void setAnimationHolder(@Nullable ExchangeCodeDialog.AnimationHolder animationHolder);
}
