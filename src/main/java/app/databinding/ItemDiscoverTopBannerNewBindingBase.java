/*
 * Abstract binding base for a top banner item that shows an image, a shadow overlay and a title.
 * It keeps the three view references, and a subclass receives a BannerBean through setBanner.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.BannerBean;

public abstract class ItemDiscoverTopBannerNewBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final View shadow;

    @NonNull
    public final TextView bannerTitle;

    public BannerBean banner;

    public ItemDiscoverTopBannerNewBindingBase(
            DataBindingComponent component,
            View rootView,
            ImageView bannerImage,
            View shadow,
            TextView bannerTitle) {
        super(component, rootView, 0);
        this.bannerImage = bannerImage;
        this.shadow = shadow;
        this.bannerTitle = bannerTitle;
    }

    /**
     * Abstract, so each concrete layout decides how the BannerBean reaches the image and title
     * views. Null is allowed and must be handled by the implementation.
     */
    public abstract void setBanner(@Nullable BannerBean banner);
}
