/*
 * Abstract data binding base for a check-in row that exposes a day text view and a status text
 * view, plus a slot for the bound CheckinItemBean; a concrete subclass supplies the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.CheckinItemBean;

public abstract class CheckinItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView dayView;

    @NonNull
    public final TextView statusView;

    public CheckinItemBean item;

    public CheckinItemBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2) {
        // The third argument reserves one observable local field, so the binding can register a
        // change listener on one observable value.
        super(bindingComponent, view, 1);
        this.dayView = textView;
        this.statusView = textView2;
    }
}
