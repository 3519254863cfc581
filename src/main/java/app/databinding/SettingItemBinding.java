/*
 * Holds the views of a settings row (icon, title, subtitle, value and hint texts, a switch and two
 * dividers) along with an OptionBean variable that a concrete subclass binds through setOption.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.OptionBean;

public abstract class SettingItemBinding extends ViewDataBinding {
    public final android.widget.ImageView arrow;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final Switch toggle;

    public OptionBean option;

    @NonNull
    public final View dividerLine;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout rootLayout;

    public SettingItemBinding(DataBindingComponent bindingComponent, View root, View divider, ImageView icon, TextView title, Switch toggle, View dividerLine,
                              TextView subtitle, TextView valueText, TextView hintText, ConstraintLayout rootLayout) {
        // The 1 tells ViewDataBinding how many observable objects this binding can track.
        super(bindingComponent, root, 1);
        // arrow is looked up on the root rather than passed in. findViewById returns null when the
        // layout lacks that id, so arrow can be null.
        this.arrow = root.findViewById(com.alrera.kalostv.R.id.arrow);
        this.divider = divider;

        this.icon = icon;
        this.title = title;
        this.toggle = toggle;
        this.dividerLine = dividerLine;
        this.subtitle = subtitle;
        this.valueText = valueText;
        this.hintText = hintText;
        this.rootLayout = rootLayout;
    }

    /**
     * Subclasses supply the binding logic for the option, and the annotation allows null.
     */
    public abstract void setOption(@Nullable OptionBean option);
}
