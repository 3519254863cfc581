/*
 * Abstract binding base for a welfare entry with a Lottie animation view and three text views,
 * with the WelfareItem shown held in a public field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.pojo.welfare.WelfareItem;

public abstract class WelfareItemBinding5 extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView statusView;
    /**
     * The item has no setter here, so assigning it does not by itself mark the binding dirty or
     * request a rebind.
     */
    public WelfareItem welfareItem;

    public WelfareItemBinding5(DataBindingComponent bindingComponent, View root,
            LottieAnimationView animationView, TextView titleView, TextView subtitleView,
            TextView statusView) {
        super(bindingComponent, root, 0);
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
    }
}
