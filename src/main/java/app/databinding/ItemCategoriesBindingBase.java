/*
 * Abstract binding base for a category item. The generated subclass supplies the cover image,
 * content layout and subtitle view, which stay fixed for the binding's life. The bean field holds
 * the DiscoverBean the item shows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class ItemCategoriesBindingBase extends ViewDataBinding {
    public DiscoverBean bean;

    @NonNull
    public final ImageView bookCover;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView subtitle;

    public ItemCategoriesBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView bookCover, ConstraintLayout contentLayout, TextView subtitle) {
        // No local observable fields are tracked.
        super(bindingComponent, root, 0);
        this.bookCover = bookCover;
        this.contentLayout = contentLayout;
        this.subtitle = subtitle;
    }

}
