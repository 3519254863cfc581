/*
 * Abstract data-binding base for a list item with a cover image and a title. The constructor
 * stores both views, and the DiscoverBean field sits beside an abstract setter that a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class DiscoverItemBinding8 extends ViewDataBinding {

    public DiscoverBean mrecharge;
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final TextView title;

    public DiscoverItemBinding8(DataBindingComponent  bindingComponent, View  root, ShapeableImageView cover, TextView title) {
        // Passes zero local field ids, so this base registers no LiveData or observable fields for
        // change callbacks.
        super(bindingComponent, root, 0);
        this.cover = cover;
        this.title = title;

    }

    public abstract void setRecharge(@Nullable DiscoverBean Recharge);

}
