package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.pojo.welfare.WelfareItem;

/**
 * Base of WelfareItemBindingImpl: the views it is handed and the variables it binds.
 */
public abstract class WelfareBindingBase extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView view0;
    @NonNull
    public final TextView bonusText;
    @NonNull
    public final View animationView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @Nullable
    public WelfareItem welfareItem;

    public WelfareBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, LottieAnimationView view0, TextView bonusText, View animationView, TextView nameText, TextView statusText) {
        super(bindingComponent, root, 0);
        this.view0 = view0;
        this.bonusText = bonusText;
        this.animationView = animationView;
        this.nameText = nameText;
        this.statusText = statusText;
    }
}
