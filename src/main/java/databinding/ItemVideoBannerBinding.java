package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_video_banner: nothing reads its views or sets its variables, so the root
 * is all it binds.
 */
public class ItemVideoBannerBinding extends RootOnlyBinding {
    public ItemVideoBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
