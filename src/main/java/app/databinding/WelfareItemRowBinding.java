/*
 * An abstract base that keeps one welfare row's six views as final fields, set once in the
 * constructor, plus a mutable welfareItem field for the bound bean.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.welfare.WelfareItem;

public abstract class WelfareItemRowBinding extends ViewDataBinding {
    // bean
    public WelfareItem welfareItem;
    @NonNull
    public final View titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final TextView countView;

    public WelfareItemRowBinding(final DataBindingComponent bindingComponent, final View root, final View titleView, final ImageView iconView, final TextView nameView, final TextView subtitleView, final TextView actionView, final TextView countView) {
        // The 0 passed to ViewDataBinding is the count of observable local fields, so this base
        // registers none.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.countView = countView;
    }
}
