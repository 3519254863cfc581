/*
 * Abstract data binding that holds three text views for a subclass; it binds no variables and
 * registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView tagView;
    @NonNull
    public final TextView titleView;

    /**
     * Argument order differs from field order: the first text view becomes subtitleView, the
     * second titleView and the third tagView.
     */
    public BaseTextBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, 0);
        this.subtitleView = textView;
        this.titleView = textView2;
        this.tagView = textView3;
    }
}
