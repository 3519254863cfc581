/*
 * Abstract data binding that exposes the left and right ConstraintLayout panels of a two-panel
 * layout and declares no binding variables or observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoPanelLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout leftPanel;

    @NonNull
    public final ConstraintLayout rightPanel;

    public TwoPanelLayoutBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        // The left panel is the first layout argument and the right panel the second. Both are
        // ConstraintLayout, so a swapped call would still compile.
        super(bindingComponent, view, 0);
        this.leftPanel = constraintLayout;
        this.rightPanel = constraintLayout2;
    }
}
