/*
 * Abstract holder pairing a root ConstraintLayout and a FrameLayout with a nested
 * ProfileHeaderBinding; subclasses do the actual binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ProfileHeaderBinding innerBinding;
    @NonNull
    public final ConstraintLayout rootLayout;

    public FrameBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout rootLayout, FrameLayout frameLayout, ProfileHeaderBinding innerBinding) {
        // The 1 reserves one local observable field slot in ViewDataBinding for a subclass to use.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.innerBinding = innerBinding;
    }
}
