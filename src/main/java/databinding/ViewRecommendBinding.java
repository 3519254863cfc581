package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/view_recommend: nothing reads its views or sets its variables, so the root is
 * all it binds.
 */
public class ViewRecommendBinding extends RootOnlyBinding {
    public ViewRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
