package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ForYouAdBindingImpl (for_you_ad): the native ad layout of the For You feed.
 */
public abstract class ForYouAdBinding extends ViewDataBinding {
    @NonNull
    public final View adLayout;

    public ForYouAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, View adLayout) {
        super(bindingComponent, root, 0);
        this.adLayout = adLayout;
    }
}
