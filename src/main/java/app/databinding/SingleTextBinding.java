/*
 * Abstract binding base for a single-line row showing one TextView, mTvBody. The row's bound item
 * is a PendingOrderDialog.Marker stored in a plain public field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.PendingOrderDialog;

public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView mTvBody;

    public PendingOrderDialog.Marker item;

    public SingleTextBinding(
            DataBindingComponent component, View rootView, TextView textView) {
        super(component, rootView, 0);
        this.mTvBody = textView;
    }
}
