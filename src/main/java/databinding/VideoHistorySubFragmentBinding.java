package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/video_history_sub_fragment: nothing reads its views or sets its variables, so
 * the root is all it binds.
 */
public class VideoHistorySubFragmentBinding extends RootOnlyBinding {
    public VideoHistorySubFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
