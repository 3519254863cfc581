/*
 * Abstract binding base for a layout pairing a Spinner with five TextViews, text1 to text5. It
 * declares no binding variables and only stores the view references that a concrete subclass
 * passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerTextBinding extends ViewDataBinding {

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    public SpinnerTextBinding(
            DataBindingComponent component,
            View rootView,
            Spinner spinner,
            TextView text1,
            TextView text2,
            TextView text3,
            TextView text4,
            TextView text5) {
        // A zero local field count means none of these views is observed for changes by the
        // binding.
        super(component, rootView, 0);
        this.spinner = spinner;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }
}
