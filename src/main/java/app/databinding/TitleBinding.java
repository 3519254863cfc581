/*
 * Abstract data-binding base for a layout with a single text view, which a subclass passes in and
 * which is kept as the final titleText field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    public TitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, TextView titleText) {
        super(bindingComponent, view, 0);
        this.titleText = titleText;
    }
}
