/*
 * Abstract data binding for a discover list entry that exposes a cover image, a label and a title
 * view, and takes a DiscoverBean through setItem, which concrete subclasses must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class DiscoverItemBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView titleView;

    public DiscoverBean item;

    public DiscoverItemBinding3(DataBindingComponent bindingComponent, View view, ImageView imageView, TextView textView, TextView textView2) {
        // No observable local fields are reserved, so this base registers no change listeners on
        // its data.
        super(bindingComponent, view, 0);
        this.coverView = imageView;
        this.labelView = textView;
        this.titleView = textView2;
    }

    /**
     * The annotation allows null, so implementations must handle an absent bean.
     */
    public abstract void setItem(@Nullable DiscoverBean discoverBean);
}
