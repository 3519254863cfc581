/*
 * Declares the corner mark view holder: an icon and two text views stored in final fields, plus
 * corner mark, visible and checked values whose setters a subclass must supply. It reserves zero
 * observable slots in ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.CornerMark;

public abstract class CornerMarkBinding extends ViewDataBinding {

    @NonNull
    public final ImageView markIcon;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    /**
     * These are public and stay null until assigned, because the constructor never sets them.
     */
    public CornerMark cornerMark;
    public Boolean visible;
    public Boolean checked;

    public CornerMarkBinding(@Nullable DataBindingComponent bindingComponent,
                             View root, ImageView markIcon, TextView labelView, TextView valueView) {
        super(bindingComponent, root, 0);
        this.markIcon = markIcon;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setCornerMark(@Nullable CornerMark cornerMark);

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setChecked(@Nullable Boolean checked);
}
