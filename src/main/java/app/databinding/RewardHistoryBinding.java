/*
 * Holds the date, points and description text views for one reward history entry and declares
 * setReward for a subclass to implement. The reward field starts null, and no observable slots are
 * reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.RewardHistoryBean;

public abstract class RewardHistoryBinding extends ViewDataBinding {

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView pointsView;

    @NonNull
    public final TextView descView;

    public RewardHistoryBean reward;

    public RewardHistoryBinding(@Nullable DataBindingComponent bindingComponent, View root, TextView dateView, TextView pointsView, TextView descView) {
        super(bindingComponent, root, 0);
        this.dateView = dateView;
        this.pointsView = pointsView;
        this.descView = descView;
    }


    public static final int DEFAULT_FLAGS = 0;

    /**
     * The parameter accepts null, so implementations must handle a missing entry.
     */
    public abstract void setReward(@Nullable RewardHistoryBean reward);

}
