/*
 * Abstract binding for a limited-time-offer item that holds cover, title, description and root
 * views, plus a public discover field and an abstract setDiscover for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class ItemLimitedTimeOffSubBindingBase extends ViewDataBinding {

    public DiscoverBean discover;

    /**
     * Takes the root first and the binding component last, unlike the superclass constructor, and
     * reorders them for the super call; zero observable fields are registered.
     */
    public ItemLimitedTimeOffSubBindingBase(View _root, ImageView coverView, TextView titleView, TextView descView, ConstraintLayout rootLayout, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.coverView = coverView;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.descView = descView;
    }

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView descView;

    public abstract void setDiscover(@Nullable DiscoverBean discover);
}
