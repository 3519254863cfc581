package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the check-in widget guide dialog (dialog_add_check_in_widget_guide); CheckInBinding
 * binds them.
 */
public abstract class CheckInGuideBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDevice;
    @NonNull
    public final TextView guideButton;
    @NonNull
    public final TextView tvCheckIn;
    @NonNull
    public final TextView tvStreak;

    public CheckInGuideBinding(DataBindingComponent bindingComponent, View root, ImageView ivDevice,
            TextView guideButton, TextView tvCheckIn, TextView tvStreak) {
        super(bindingComponent, root, 0);
        this.ivDevice = ivDevice;
        this.guideButton = guideButton;
        this.tvCheckIn = tvCheckIn;
        this.tvStreak = tvStreak;
    }
}
