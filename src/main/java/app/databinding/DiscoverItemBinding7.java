package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.pojo.DiscoverBean;

/**
 * Base for a discover item with an animation, a thumbnail, a pager and a banner frame. Binding the
 * bean is left to setDiscover in a subclass.
 */
public abstract class DiscoverItemBinding7 extends ViewDataBinding {

    // views
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout bannerFrame;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ViewPager2 pager;
    // variables
    public DiscoverBean discover;

    public DiscoverItemBinding7(DataBindingComponent bindingComponent, View root, LottieAnimationView animationView
            , ConstraintLayout contentLayout, ImageView thumbImage, ImageView playImage, ConstraintLayout infoLayout
            , ConstraintLayout footerLayout, TextView titleText, FrameLayout bannerFrame, TextView countText
            , ViewPager2 pager) {
        // Zero: no observable fields are tracked at this level.
        super(bindingComponent, root, 0);
        this.animationView = animationView;

        this.contentLayout = contentLayout;

        this.thumbImage = thumbImage;

        this.playImage = playImage;

        this.infoLayout = infoLayout;

        this.footerLayout = footerLayout;

        this.titleText = titleText;

        this.bannerFrame = bannerFrame;

        this.countText = countText;

        this.pager = pager;
    }

    /**
     * May be passed null, as the annotation allows.
     */
    public abstract void setDiscover(@Nullable DiscoverBean Discover);
}
