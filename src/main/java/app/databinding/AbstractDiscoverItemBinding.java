/*
 * Declares the base binding for a discover item layout. It keeps the cover image, tag text, book
 * name text and root layout views handed in by a subclass, along with a public bean field, and
 * leaves setBean to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class AbstractDiscoverItemBinding extends ViewDataBinding {
    public DiscoverBean bean;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final TextView tagView;
    @NonNull
    public final TextView bookNameView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public abstract void setBean(@Nullable DiscoverBean discoverBean);

    /**
     * Passes 0 as ViewDataBinding's local field count, so this base tracks no observable fields;
     * the four views are stored exactly as given.
     */
    public AbstractDiscoverItemBinding(View root, ImageView coverView, TextView tagView, TextView bookNameView, ConstraintLayout rootLayout, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.coverView = coverView;
        this.tagView = tagView;
        this.rootLayout = rootLayout;
        this.bookNameView = bookNameView;
    }
}
