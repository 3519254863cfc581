/*
 * Holds final references to five text views of a recharge history row and declares a
 * RechargeHistoryBean variable. Concrete subclasses store the bean through setRechargeHistory,
 * which accepts null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.RechargeHistoryBean;

public abstract class RechargeHistoryItemBinding extends ViewDataBinding {
    public static final int NO_VALUE = 0;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView timeText;

    public RechargeHistoryBean rechargeHistory;

    public RechargeHistoryItemBinding(DataBindingComponent _bindingComponent, View _root, TextView dateText,
                                      TextView amountText, TextView statusText, TextView noteText, TextView timeText) {
        // Passing 0 reserves no observed-field slots, so the bean's own changes are not observed.
        // A new value only reaches the views through the setter.
        super(_bindingComponent, _root, 0);
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.timeText = timeText;
    }

    public abstract void setRechargeHistory(@Nullable RechargeHistoryBean RechargeHistory);
}
