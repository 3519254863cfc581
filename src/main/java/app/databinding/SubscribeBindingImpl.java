package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_subscribe_new: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class SubscribeBindingImpl extends RootOnlyBinding {
    public SubscribeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
