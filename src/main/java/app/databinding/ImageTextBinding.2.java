package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * View-only base with no variable field, so super gets 0 observed local fields.
 */
public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvDesc;

    /**
     * The views are assigned by position. Swapping tvTitle, tvSubtitle and tvDesc still compiles
     * but binds the wrong views.
     */
    public ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView ivImage, TextView tvTitle, TextView tvSubtitle, TextView tvDesc) {
        super(bindingComponent, view, 0);
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvDesc = tvDesc;
    }
}
