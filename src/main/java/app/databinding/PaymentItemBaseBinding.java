/*
 * Holds the icon, name and price views of a payment item binding, all passed in by the constructor
 * and marked @NonNull. The 0 given to the superclass means this binding observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentItemBaseBinding extends ViewDataBinding {
    public PaymentItemBaseBinding(DataBindingComponent bindingComponent, View root
            , android.widget.ImageView icon
            , android.widget.TextView name
            , android.widget.TextView price
        ) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.name = name;
        this.price = price;
    }
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView price;

}
