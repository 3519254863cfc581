package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/layout_discover_new_series_preview: nothing reads its views or sets its
 * variables, so the root is all it binds.
 */
public class LayoutDiscoverNewSeriesPreviewBinding extends RootOnlyBinding {
    public LayoutDiscoverNewSeriesPreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
