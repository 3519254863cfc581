/*
 * Abstract holder for a check-in dialog item with an icon and two text views, plus the
 * CheckinItemBean it shows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.CheckinItemBean;

public abstract class ItemDialogCheckinBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView descView;
    @NonNull
    public final ImageView iconView;
    /**
     * Public and not final; left null here until a caller or subclass assigns it.
     */
    public CheckinItemBean checkinItem;
    @NonNull
    public final TextView titleView;

    public ItemDialogCheckinBindingBase(DataBindingComponent _bindingComponent, View _root, ImageView iconView, TextView titleView, TextView descView) {
        // Reserves one local observable field slot.
        super(_bindingComponent, _root, 1);
        this.iconView = iconView;
        this.titleView = titleView;
        this.descView = descView;
    }
}
