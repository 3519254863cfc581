/*
 * Abstract binding base holding a titled row with a Switch, two constraint containers and two
 * plain views, tracking no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout actionContainer;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final View bodyView;

    @NonNull
    public final View headerView;

    public SwitchItemBinding(DataBindingComponent bindingComponent, View view, TextView titleText, View headerView, View bodyView, ConstraintLayout actionContainer, ConstraintLayout container, Switch toggleSwitch) {
        // Arguments arrive as title text, header view, body view, action container, container and
        // switch, which differs from the field declaration order. A subclass that swaps the two
        // View or the two ConstraintLayout arguments would still compile but wire the wrong views.
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.actionContainer = actionContainer;
        this.container = container;
        this.toggleSwitch = toggleSwitch;
    }
}
