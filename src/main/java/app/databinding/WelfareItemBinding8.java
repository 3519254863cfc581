/*
 * Abstract binding base for a welfare item row with a Lottie animation, a title, a divider, a
 * count and a status text. It keeps these five view references and a WelfareItem field that a
 * concrete subclass reads when it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.pojo.welfare.WelfareItem;

public abstract class WelfareItemBinding8 extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView statusView;

    /**
     * A plain public field with no setter here, so assigning it does not request a rebind.
     */
    public WelfareItem item;

    public WelfareItemBinding8(
            DataBindingComponent component,
            View rootView,
            LottieAnimationView animationView,
            TextView titleView,
            View divider,
            TextView countView,
            TextView statusView) {
        super(component, rootView, 0);
        this.animationView = animationView;
        this.titleView = titleView;
        this.divider = divider;
        this.countView = countView;
        this.statusView = statusView;
    }
}
