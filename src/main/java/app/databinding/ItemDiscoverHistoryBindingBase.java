/*
 * Abstract binding base for a history row that holds a ConstraintLayout root and three text views.
 * The VideoHistoryBean it shows is a plain public field, with no observable fields registered with
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.video.VideoHistoryBean;

public abstract class ItemDiscoverHistoryBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView timeView;
    /**
     * This field has no setter here, so assigning it schedules no rebind by itself.
     */
    public VideoHistoryBean videoHistory;

    public ItemDiscoverHistoryBindingBase(DataBindingComponent bindingComponent, View root,
            ConstraintLayout rootLayout, TextView titleView, TextView subtitleView,
            TextView timeView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }
}
