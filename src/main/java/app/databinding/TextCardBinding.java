/*
 * Abstract binding that only exposes a single label TextView and observes no fields, so subclasses
 * set the text directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    public TextCardBinding(DataBindingComponent _bindingComponent, View _root, TextView label) {
        super(_bindingComponent, _root, 0);
        this.label = label;
    }
}
