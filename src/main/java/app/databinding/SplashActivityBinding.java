/*
 * Holds the views of a splash screen layout, with a view model and a click handler variable. The
 * views are a root ConstraintLayout, a logo, a progress bar and three text views, each assigned
 * once in the constructor.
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

import com.alrera.kalostv.ui.splash.SplashActivity;
import com.alrera.kalostv.ui.splash.SplashViewModel;

public abstract class SplashActivityBinding extends ViewDataBinding{

    /**
     * Public mutable variables with no setters declared here; this class never reads them.
     */
    public SplashViewModel viewModel;

    public SplashActivity.ClickHandler clickHandler;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView copyrightText;

    public SplashActivityBinding(DataBindingComponent bindComponent, View root,
                                    ConstraintLayout rootLayout,
                                    ImageView logoImage,
                                    ProgressBar progressBar,
                                    TextView versionCode,
                                    TextView titleText,
                                    TextView copyrightText) {
        // 3 is the count of observable fields a binding of this layout can track.
        super(bindComponent, root, 3);
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        // The parameter named versionCode is stored in the versionText field.
        this.versionText = versionCode;
        this.titleText = titleText;
        this.copyrightText = copyrightText;
    }
}
