/*
 * Base binding for a two-text item that holds the name and tag views and a SubscribeRuleBean
 * field, which the subclass's setViewModel fills in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.subscribe.SubscribeRuleBean;

public abstract class AbstractTextBinding extends ViewDataBinding {
    /**
     * Passed as ViewDataBinding's local field count, so this base tracks no observable fields.
     */
    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView tagView;
    public SubscribeRuleBean viewModel;

    public abstract void setViewModel(@Nullable SubscribeRuleBean rulesText);

    public AbstractTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView nameView, TextView tagView) {
        super(bindingComponent, root, DEFAULT_INDEX);
        this.nameView = nameView;
        this.tagView = tagView;
    }
}
