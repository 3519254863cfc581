/*
 * Abstract binding base for an item with two text views, bound to a DiscoverBean and an Integer
 * held as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class ItemHotTopicBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Both fields start out null and have no setters in this class.
     */
    public DiscoverBean discoverBean;
    public Integer integerValue;

    public ItemHotTopicBindingBase(DataBindingComponent bindingComponent, View root, TextView titleView,
            TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
