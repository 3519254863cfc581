/*
 * Abstract binding base that keeps a SkeletonLayout, its content, loading and footer views, and
 * two text views, with no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public abstract class ShimmerItemBinding extends ViewDataBinding {

    @NonNull
    public final View contentView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final View footerView;

    @NonNull
    public final SkeletonLayout skeletonLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public ShimmerItemBinding(DataBindingComponent bindingComponent, View view, View loadingView, View contentView, SkeletonLayout layout, TextView hintText, TextView tabText, View indicator) {
        // The argument order is loading, content, skeleton, title, subtitle, footer, which is not
        // the field order, so subclasses must pass views in that sequence.
        super(bindingComponent, view, 0);
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.skeletonLayout = layout;
        this.titleView = hintText;
        this.subtitleView = tabText;
        this.footerView = indicator;
    }
}
