/*
 * Abstract binding for a discover header that holds the icon and title views handed in by a
 * subclass, plus a public discover field; the superclass is told there are zero observable fields
 * to track.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class DiscoverHeaderBinding extends ViewDataBinding {

    public DiscoverBean discover;

    public DiscoverHeaderBinding(DataBindingComponent _bindingComponent, View _root, ImageView iconView, TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;
}
