/*
 * Base that holds one image view and the DiscoverBean it shows. It declares no setter, so the
 * discover field is assigned directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class ItemDiscoverLoopBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    public DiscoverBean discover;

    public ItemDiscoverLoopBindingBase(DataBindingComponent bindingComponent, View view, ImageView imageView) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
    }
}
