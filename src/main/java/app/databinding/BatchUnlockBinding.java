/*
 * Declares the data-binding contract for a batch-unlock layout. Concrete subclasses receive the
 * root ConstraintLayout and two text views through the constructor, keep a BatchUnlockBean
 * variable, and apply it in their own bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.BatchUnlockBean;

public abstract class BatchUnlockBinding extends ViewDataBinding {

    public BatchUnlockBean batchUnlockBean;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    public BatchUnlockBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        // The 1 passed to ViewDataBinding is the number of observable slots that subclasses may
        // register.
        super(bindingComponent, view, 1);
        this.rootLayout = constraintLayout;
        this.titleView = textView;
        this.confirmView = textView2;
    }

    /**
     * Subclasses store the bean, mark it dirty and request a rebind.
     */
    public abstract void setBatchUnlockBean(@Nullable BatchUnlockBean batchUnlockBean2);
}
