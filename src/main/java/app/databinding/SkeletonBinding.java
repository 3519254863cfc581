/*
 * Declares an abstract data-binding base for a skeleton-loading layout, holding the SkeletonLayout
 * and two text views that a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public abstract class SkeletonBinding extends ViewDataBinding {
    @NonNull
    public final SkeletonLayout skeleton;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    public SkeletonBinding(DataBindingComponent _bindingComponent, View _root,
                              SkeletonLayout skeleton, TextView firstText, TextView secondText) {
        // Passes 0 observable fields to ViewDataBinding and stores the three views in the order
        // they are given.
        super(_bindingComponent, _root, 0);
        this.skeleton = skeleton;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
