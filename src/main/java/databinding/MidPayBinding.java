package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/activity_mid_pay: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class MidPayBinding extends RootOnlyBinding {
    public final android.widget.ImageView ivClose;
    public MidPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.ivClose = root.findViewById(com.alrera.kalostv.R.id.ivClose);
    }
}
