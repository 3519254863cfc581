/*
 * Abstract binding base for a check-in task item. It holds the avatar, title, subtitle and root
 * layout views and a CheckinItemBean for subclasses to bind, and it reserves one observable local
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.CheckinItemBean;

public abstract class TaskItemCheckinBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public CheckinItemBean item;

    /**
     * The parameters come in a different order from the fields: view is the avatar, textView the
     * title, textView2 the subtitle and clayout the root layout.
     */
    public TaskItemCheckinBindingBase(View root, ImageView view, TextView textView, TextView textView2, ConstraintLayout clayout, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1);
        this.rootLayout = clayout;
        this.avatarView = view;
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
