/*
 * Abstract data-binding holder for a layout with a shaped image and two text views, plus a public
 * DiscoverBean variable; the constructor only stores the view references and leaves binding to
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class DiscoverTitleBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    public DiscoverBean bean;

    /// Constructors

    public DiscoverTitleBinding(DataBindingComponent bindingComponent, View root, TextView titleView, ShapeableImageView imageView, TextView subtitleView) {
        // A local field count of 0 means this binding registers no observable fields for change
        // tracking.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }
}
