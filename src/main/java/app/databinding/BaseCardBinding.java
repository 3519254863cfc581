/*
 * Abstract data binding that keeps four view references handed in by a subclass constructor and
 * declares two bound variables, showBadge and title, whose setters are left to subclasses. The
 * zero passed to the ViewDataBinding constructor is its local field count, so this binding
 * registers no observable fields of its own.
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

public abstract class BaseCardBinding extends ViewDataBinding {
    @NonNull
    public final View contentView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ConstraintLayout rootLayout;
    public Boolean showBadge;
    public String title;

    public abstract void setShowBadge(@Nullable Boolean bool);

    public abstract void setTitle(@Nullable String str);

    public BaseCardBinding(DataBindingComponent bindingComponent, View root, View view, ImageView imageView, TextView textView, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, 0);
        this.contentView = view;
        this.coverImage = imageView;
        this.nameView = textView;
        this.rootLayout = constraintLayout;
    }
}
