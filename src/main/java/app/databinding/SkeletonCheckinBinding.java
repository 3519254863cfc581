/*
 * Abstract holder for a skeleton check-in layout's three views (a SkeletonLayout and two text
 * views), which subclasses supply through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public abstract class SkeletonCheckinBinding extends ViewDataBinding {

    @NonNull
    public final SkeletonLayout skeletonLayout;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView item;

    public SkeletonCheckinBinding(
            DataBindingComponent bindingComponent,
            View root,
            SkeletonLayout skeletonLayoutView,
            TextView statusText,
            TextView itemText) {
        // Passing 0 as the local field count means this binding observes no fields of its own.
        super(bindingComponent, root, 0);
        this.skeletonLayout = skeletonLayoutView;
        this.statusView = statusText;
        this.item = itemText;
    }
}
