/*
 * Abstract binding base that keeps a layout's content view and its two frame views as final
 * fields, each set once from the views a concrete binding passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerLayoutBinding extends ViewDataBinding {
    
    @NonNull
    public final ConstraintLayout contentLayout;
    
    @NonNull
    public final FrameLayout leftFrame;
    
    @NonNull
    public final FrameLayout rightFrame;

    
    public ContainerLayoutBinding(DataBindingComponent component,
        View view,
        ConstraintLayout constraintLayout,
        FrameLayout frameLayout,
        FrameLayout frameLayout2
    ) {
        // The 0 is the count of observed local fields, so this base registers no observables; the
        // three views are stored in the order received.
        super(component, view, 0);
        this.contentLayout = constraintLayout;
        this.leftFrame = frameLayout;
        this.rightFrame = frameLayout2;
    }
}
