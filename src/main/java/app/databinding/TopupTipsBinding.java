package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/foot_top_up: nothing reads its views or sets its variables, so the root is all
 * it binds.
 */
public class TopupTipsBinding extends RootOnlyBinding {
    public TopupTipsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
