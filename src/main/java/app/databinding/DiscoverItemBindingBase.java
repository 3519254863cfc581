/*
 * Holds the cover, icon and three text views of one discover item, plus the DiscoverBean shown in
 * them. The class stores references only and has no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class DiscoverItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvDesc;

    public DiscoverBean discoverBean;

    /**
     * The parameter order differs from the field order: the root view comes first and the binding
     * component last.
     */
    public DiscoverItemBindingBase(View view, ImageView ivCover, ImageView ivIcon, TextView title, TextView subtitle, TextView tvDesc, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.ivCover = ivCover;
        this.ivIcon = ivIcon;
        this.tvTitle = title;
        this.tvSubtitle = subtitle;
        this.tvDesc = tvDesc;
    }
}
