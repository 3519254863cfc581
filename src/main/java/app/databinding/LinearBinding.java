package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * This is the base for bindings whose layout exposes one LinearLayout, which subclasses supply
 * after mapping views.
 */
public abstract class LinearBinding extends ViewDataBinding {
    public com.alrera.kalostv.ui.video.impl.VideoPlayerActivity activity;

    /**
     * The LinearLayout view of this binding.
     */
    @NonNull
    public final LinearLayout linearRoot;

    public static final int DEFAULT_VARIANT = 0;

    /**
     * Constructs the {@code LinearBinding} instance.
     *
     * @param component the data binding component
     * @param view the root view
     * @param linearRoot the LinearLayout view reference
     */
    public LinearBinding(
            DataBindingComponent component,
            View view,
            LinearLayout linearRoot
    ) {
        super(component, view, 0);
        this.linearRoot = linearRoot;
    }
}
