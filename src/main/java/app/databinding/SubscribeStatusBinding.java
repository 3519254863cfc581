/*
 * Holds the root ConstraintLayout and four status text views of a subscribe status layout for a
 * data-binding subclass; no data is bound here and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SubscribeStatusBinding extends ViewDataBinding {
    public static final int STATIC_VIEWS_COUNT = 0;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvStatusFour;
    @NonNull
    public final TextView tvStatusOne;
    @NonNull
    public final TextView tvStatusThree;
    @NonNull
    public final TextView tvStatusTwo;

    /**
     * The status views are taken in the order four, one, three, two, all as TextViews, so a caller
     * that swaps them still compiles but gets the wrong views.
     */
    public SubscribeStatusBinding(androidx.databinding.DataBindingComponent component, View root, ConstraintLayout mboundView0, TextView tvStatusFour, TextView tvStatusOne, TextView tvStatusThree, TextView tvStatusTwo) {
        super(component, root, 0);
        this.mboundView0 = mboundView0;
        this.tvStatusFour = tvStatusFour;
        this.tvStatusOne = tvStatusOne;
        this.tvStatusThree = tvStatusThree;
        this.tvStatusTwo = tvStatusTwo;
    }
}
