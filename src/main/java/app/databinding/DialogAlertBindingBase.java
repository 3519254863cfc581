/*
 * Holds five TextView references for a dialog layout binding, each supplied through the
 * constructor and fixed after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAlertBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final TextView quaternaryText;
    @NonNull
    public final TextView quinaryText;

    public DialogAlertBindingBase(DataBindingComponent bindingComponent, View root, TextView primary, TextView secondary, TextView tertiary, TextView quaternary, TextView quinary) {
        // Zero is passed as the count of observed local fields, so this base class watches nothing
        // itself.
        super(bindingComponent, root, 0);
        this.primaryText = primary;
        this.secondaryText = secondary;
        this.tertiaryText = tertiary;
        this.quaternaryText = quaternary;
        this.quinaryText = quinary;
    }
}
