/*
 * Abstract binding for a list row with a container, cover image, title and subtitle, plus a
 * DiscoverBean that subclasses receive through setDiscoverBean.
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

public abstract class ItemCommonSubBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    public DiscoverBean mDiscoverBean;
    /**
     * Unlike its sibling bases, this constructor takes the root view first and the
     * DataBindingComponent last, and its view parameters follow a different order from the fields.
     */
    public ItemCommonSubBindingBase(View _root, ImageView cover,
                                   TextView title, TextView subtitle, ConstraintLayout container,
                                   DataBindingComponent bindingComponent) {
        // Zero observable fields, so the base class watches nothing for this row.
        super(bindingComponent, _root, 0);
        this.cover = cover;
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
    }
    public abstract void setDiscoverBean(@Nullable DiscoverBean discoverBean);
}
