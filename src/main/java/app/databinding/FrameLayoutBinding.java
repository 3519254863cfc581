package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A layout whose root frame is its only kept view (item_for_you); ForYouItemBinding binds it.
 */
public abstract class FrameLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;

    public FrameLayoutBinding(DataBindingComponent bindingComponent, View root, FrameLayout rootFrame) {
        super(bindingComponent, root, 0);
        this.rootFrame = rootFrame;
    }
}
