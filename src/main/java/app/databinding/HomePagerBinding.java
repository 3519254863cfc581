/*
 * Holds typed references to the home pager screen's views: a fragment container, content, empty,
 * error and network state layouts, a loading animation, a cover block with texts and images, and a
 * ViewPager2. Every view except actionText is handed in by the subclass constructor, while
 * actionText is looked up on the root. The class is abstract and observes no fields.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class HomePagerBinding extends ViewDataBinding {
    /**
     * Not marked NonNull, because findViewById returns null when the root has no view with this
     * id.
     */
    public final android.widget.TextView actionText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout errorLayout;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout fragmentContainer;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout networkLayout;

    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarImage;

    @androidx.annotation.NonNull
    public final android.widget.ImageView coverImage;

    @androidx.annotation.NonNull
    public final android.widget.ImageView playIcon;

    @androidx.annotation.NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;

    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;

    @androidx.annotation.NonNull
    public final android.widget.TextView moreText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    /**
     * The parameter order differs from the field order, so a subclass must pass views in the order
     * listed here; several share a type and would be swapped silently otherwise.
     */
    public HomePagerBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root
        , android.widget.FrameLayout fragmentContainer
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.appcompat.widget.AppCompatImageView backButton
        , com.airbnb.lottie.LottieAnimationView loadingAnimation
        , androidx.constraintlayout.widget.ConstraintLayout emptyLayout
        , androidx.constraintlayout.widget.ConstraintLayout errorLayout
        , androidx.constraintlayout.widget.ConstraintLayout networkLayout
        , android.widget.ImageView coverImage
        , android.widget.ImageView playIcon
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView avatarImage
        , android.widget.TextView descriptionText
        , android.widget.TextView moreText
        , androidx.viewpager2.widget.ViewPager2 pager
    ) {
        // A local field count of 0 means this binding registers no observable fields.
        super(_bindingComponent, _root, 0);
        // Found by searching the root's subtree instead of coming from the mapped bindings array.
        this.actionText = _root.findViewById(com.alrera.kalostv.R.id.actionText);
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.loadingAnimation = loadingAnimation;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.networkLayout = networkLayout;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.descriptionText = descriptionText;
        this.moreText = moreText;
        this.pager = pager;
    }
}
