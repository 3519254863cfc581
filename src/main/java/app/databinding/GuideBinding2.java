package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/dialog_bind: nothing reads its views or sets its variables, so the root is all
 * it binds.
 */
public class GuideBinding2 extends RootOnlyBinding {
    public GuideBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
