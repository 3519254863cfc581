/*
 * Abstract data binding for the notification guide screen that exposes a scrollable container
 * holding a title, a description, an icon and a cover image. It also holds a
 * NotifyGuideFragment.NotifyGuideBindingProxy for subclasses, and it reserves no observable local
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.ui.welfare.NotifyGuideFragment;

public abstract class NotifyGuideBinding extends ViewDataBinding {

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleView;

    public NotifyGuideFragment.NotifyGuideBindingProxy bindingProxy;

    /**
     * The first text view becomes titleView and the second descriptionView. Both have the TextView
     * type, so swapping them at the call site would still compile; the same holds for the two
     * images.
     */
    public NotifyGuideBinding(DataBindingComponent bindingComponent, View view, TextView textView, ImageView imageView, ImageView imageView2, NestedScrollView nestedScrollView, TextView textView2) {
        super(bindingComponent, view, 0);
        this.titleView = textView;
        this.iconView = imageView;
        this.coverView = imageView2;
        this.scrollView = nestedScrollView;
        this.descriptionView = textView2;
    }
}
