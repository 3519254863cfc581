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

/**
 * Abstract base holding the splash views. The constructor arguments are stored in parameter order.
 */
public abstract class SplashActivityBinding extends ViewDataBinding{

    public SplashViewModel splashViewModel;

    public SplashActivity.ClickHandler clickHandler;

    @NonNull
    public final ConstraintLayout constraint_id;
    @NonNull
    public final ImageView logoLeft;
    @NonNull
    public final ProgressBar loaded;
    @NonNull
    public final TextView versionname;
    @NonNull
    public final TextView logotitle;
    @NonNull
    public final TextView logoName;

    public SplashActivityBinding(DataBindingComponent bindComponent, View root,
                                    ConstraintLayout constraint_id,
                                    ImageView logoLeft,
                                    ProgressBar loaded,
                                    TextView versionCode,
                                    TextView logotitle,
                                    TextView logoName) {
        // Reserves 3 observed-field slots for the generated subclass.
        super(bindComponent, root, 3);
        this.constraint_id = constraint_id;
        this.logoLeft = logoLeft;
        this.loaded = loaded;
        // The parameter named versionCode is stored in the versionname field.
        this.versionname = versionCode;
        this.logotitle = logotitle;
        this.logoName = logoName;
    }
}
