/*
 * Holds a splash screen's root layout, progress bar and progress text, along with an Integer
 * progress value that a subclass's setter assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    /**
     * This is a boxed Integer, so it can hold null, and the setter below also accepts null.
     */
    public Integer progress;

    public SplashBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout, ProgressBar progressBar, TextView progressText) {
        // No local fields are observed, so progress changes reach the views only through the
        // setter.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    public abstract void setProgress(@Nullable Integer progress);

}
