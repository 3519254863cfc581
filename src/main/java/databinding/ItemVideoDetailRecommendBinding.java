package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/item_video_detail_recommend: nothing reads its views or sets its variables, so
 * the root is all it binds.
 */
public class ItemVideoDetailRecommendBinding extends RootOnlyBinding {
    public ItemVideoDetailRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
