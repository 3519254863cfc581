/*
 * Abstract binding for a wheel picker that holds a root layout, a WheelView and a label, plus a
 * public wheelConfig field of type JobSelectDialog.MixedCallbacks; the superclass is given zero
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.widget.pickerview.contrarywind.view.WheelView;

import app.ui.common.JobSelectDialog;

public abstract class WheelPickerBinding extends ViewDataBinding {

    public JobSelectDialog.MixedCallbacks wheelConfig;

    /**
     * Parameter order differs from field declaration order; each view is stored by name, not by
     * position.
     */
    public WheelPickerBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout rootLayout, WheelView wheelView, TextView labelView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.wheelView = wheelView;
        this.labelView = labelView;
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final WheelView wheelView;
}
