package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/lite_activity_splash: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class LiteActivitySplashBinding extends RootOnlyBinding {
    public LiteActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
