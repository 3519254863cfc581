/*
 * Abstract binding that holds three views of one layout, given by a subclass: a FrameLayout
 * container, a ConstraintLayout root and a cover ImageView. It observes no fields, as zero is
 * passed for the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView coverImage;

    public FrameContentBinding(DataBindingComponent bindingComponent, View root,
        FrameLayout frameContainer, ConstraintLayout rootLayout, ImageView coverImage) {
        super(bindingComponent, root, 0);
        this.frameContainer = frameContainer;
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
    }
}
