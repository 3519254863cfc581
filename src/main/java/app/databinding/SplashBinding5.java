/*
 * Holds the splash screen's views, a logo, a progress bar and three text views inside a constraint
 * layout, plus variables for a view model and a click handler. It reserves three observable field
 * slots in ViewDataBinding, where the other bindings here pass zero, so up to three observables
 * can be tracked for rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.lite.splash.LiteSplashActivity;
import com.alrera.kalostv.ui.splash.SplashViewModel;

public abstract class SplashBinding5 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView versionView;

    @NonNull
    public final TextView sloganView;

    @NonNull
    public final TextView copyrightView;

    public SplashBinding5(DataBindingComponent bindingComponent, View view,
                          ConstraintLayout root, ImageView logoView, ProgressBar progressBar,
                          TextView versionView, TextView sloganView, TextView copyrightView) {
        super(bindingComponent, view, 3);
        this.root = root;
        this.logoView = logoView;
        this.progressBar = progressBar;
        this.versionView = versionView;
        this.sloganView = sloganView;
        this.copyrightView = copyrightView;
    }

    /**
     * Both variables are public fields with no setter here, and both start null.
     */
    public SplashViewModel viewModel;


    public LiteSplashActivity.ClickHandler launchConfig;

}
