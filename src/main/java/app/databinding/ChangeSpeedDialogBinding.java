package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

/**
 * Base of SpeedDialogBinding (change_speed_dialog): the root and the four speed choices.
 */
public abstract class ChangeSpeedDialogBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final TextView tvStatusOne;
    @NonNull
    public final TextView tvStatusTwo;
    @NonNull
    public final TextView tvStatusThree;
    @NonNull
    public final TextView tvStatusFour;

    public ChangeSpeedDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ConstraintLayout layoutRoot, TextView tvStatusOne, TextView tvStatusTwo, TextView tvStatusThree, TextView tvStatusFour) {
        super(bindingComponent, root, 0);
        this.layoutRoot = layoutRoot;
        this.tvStatusOne = tvStatusOne;
        this.tvStatusTwo = tvStatusTwo;
        this.tvStatusThree = tvStatusThree;
        this.tvStatusFour = tvStatusFour;
    }

    @NonNull
    public static ChangeSpeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return (ChangeSpeedDialogBinding) inflateInternal(inflater, R.layout.change_speed_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }
}
