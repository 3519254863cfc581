/*
 * Abstract binding for a card made of a ShapeableImageView cover and a title, plus a DiscoverBean
 * that subclasses receive through setDiscoverBean.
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

public abstract class DiscoverCardBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final TextView title;
    public DiscoverBean mDiscoverBean;
    public DiscoverCardBinding(DataBindingComponent _bindingComponent, View _root,
                                  ShapeableImageView cover, TextView title) {
        // Zero local observable fields means the base class registers no LiveData or Observable
        // listeners for this layout.
        super(_bindingComponent, _root, 0);
        this.cover = cover;
        this.title = title;
    }
    public abstract void setDiscoverBean(@Nullable DiscoverBean discoverBean);
}
