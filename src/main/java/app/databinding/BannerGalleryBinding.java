/*
 * Abstract binding base that keeps the gallery container view of a banner layout as a final field,
 * set once from the view a concrete binding passes in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.BannerBean;
import com.alrera.kalostv.widget.vpgallery.widget.VPGalleryContainer;

import java.util.List;

public abstract class BannerGalleryBinding extends ViewDataBinding  {

    
    @NonNull
    public final VPGalleryContainer galleryContainer;

    /**
     * Public, and never written or read in this class.
     */
    public List<BannerBean> mBanners;

    public BannerGalleryBinding(DataBindingComponent component, View view, VPGalleryContainer vPGalleryContainer) {
        super(component, view, 0);
        this.galleryContainer = vPGalleryContainer;
    }

}
