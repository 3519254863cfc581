/*
 * Holds the views of a discover item layout for concrete bindings to use. Ten views come in as
 * constructor arguments and six more are looked up by id on the root. Binding a DiscoverBean goes
 * through the abstract setDiscover. The three methods at the end expose the pager, the animation
 * view and that setter under other names and do no work of their own.
 */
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

public abstract class DiscoverItemBinding7 extends ViewDataBinding {
    /**
     * These six are found with findViewById on the root rather than passed in, so each one is null
     * whenever the inflated layout has no view with that id.
     */
    public final android.widget.TextView bookNameText;
    public final android.widget.ImageView closeButton;
    public final androidx.constraintlayout.widget.ConstraintLayout collectView;
    public final androidx.constraintlayout.widget.ConstraintLayout shelfView;
    public final android.widget.TextView collectText;
    public final android.widget.ImageView collectIcon;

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
        // The 0 tells the base class that this binding reserves no local field ids for observed
        // values.
        super(bindingComponent, root, 0);
        this.bookNameText = root.findViewById(com.alrera.kalostv.R.id.bookNameText);
        this.closeButton = root.findViewById(com.alrera.kalostv.R.id.closeButton);
        this.collectView = root.findViewById(com.alrera.kalostv.R.id.collectView);
        this.shelfView = root.findViewById(com.alrera.kalostv.R.id.shelfView);
        this.collectText = root.findViewById(com.alrera.kalostv.R.id.collectText);
        this.collectIcon = root.findViewById(com.alrera.kalostv.R.id.collectIcon);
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
     * Subclasses implement this. bindBean below forwards to it unchanged, so both entry points
     * behave the same, including for a null bean.
     */
    public abstract void setDiscover(@Nullable DiscoverBean Discover);

    /** The page list under the name the exit dialog reads it by. */
    public ViewPager2 getViewPager() {
        return pager;
    }

    /** The collect animation under the name the exit dialog reads it by. */
    public LottieAnimationView getLottieView() {
        return animationView;
    }

    /** Shows the series on the current page (the dialog's name for setDiscover). */
    public void bindBean(@Nullable DiscoverBean bean) {
        setDiscover(bean);
    }
}
