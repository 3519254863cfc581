/*
 * Abstract binding holding the views of a VIP recommendation item (cover, name, price, divider,
 * content and overlay) plus two public variable fields. The constructor stores each view argument
 * and registers no local observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.video.VipRecommendVideo;

public abstract class VipRecommendBinding extends ViewDataBinding {

    /**
     * dataLevel and vipVideo are public and mutable, and nothing in this class writes them, so
     * they are null until assigned from outside.
     */
    public Integer dataLevel;
    public VipRecommendVideo vipVideo;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View contentView;
    @NonNull
    public final View overlayView;


    public VipRecommendBinding(DataBindingComponent bindingComponent, View rootView, ImageView coverImage, TextView nameText, TextView priceText, View dividerView, View contentView, View overlayView) {
        super(bindingComponent, rootView, 0);
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.dividerView = dividerView;
        this.contentView = contentView;
        this.overlayView = overlayView;
    }
}
