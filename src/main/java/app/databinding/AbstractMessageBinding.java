/*
 * Abstract data-binding base for a message row. The constructor fixes final references to a VIP
 * icon, the row layout, three text views and a divider. The MessageBean variable stays public and
 * mutable for a concrete subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.MessageBean;

public abstract class AbstractMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final View divider;

    /**
     * Null until assigned; nothing here reacts when it changes.
     */
    public MessageBean message;

    public AbstractMessageBinding(DataBindingComponent dataBindingComponent, View root, ImageView vipIcon, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, TextView priceText, View divider) {
        // Passing 0 means no observable local fields are registered for this binding.
        super(dataBindingComponent, root, 0);
        this.vipIcon = vipIcon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.divider = divider;
    }
}
