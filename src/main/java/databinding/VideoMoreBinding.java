package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of layout/activity_video_more: nothing reads its views or sets its variables, so the
 * root is all it binds.
 */
public class VideoMoreBinding extends RootOnlyBinding {
    public VideoMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
