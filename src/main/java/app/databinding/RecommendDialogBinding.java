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
 * Base of RecommendDialogBindingImpl: the views it is handed and the variables it binds.
 */
public abstract class RecommendDialogBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView view0;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView view2;
    @NonNull
    public final ImageView view3;
    @NonNull
    public final ConstraintLayout pagerContainer;
    @NonNull
    public final ConstraintLayout tagContainer;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final FrameLayout view7;
    @NonNull
    public final TextView view8;
    @NonNull
    public final ViewPager2 view9;
    @Nullable
    public DiscoverBean bean;

    public RecommendDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, LottieAnimationView view0, ConstraintLayout contentLayout, ImageView view2, ImageView view3, ConstraintLayout pagerContainer, ConstraintLayout tagContainer, TextView cancelButton, FrameLayout view7, TextView view8, ViewPager2 view9) {
        super(bindingComponent, root, 0);
        this.view0 = view0;
        this.contentLayout = contentLayout;
        this.view2 = view2;
        this.view3 = view3;
        this.pagerContainer = pagerContainer;
        this.tagContainer = tagContainer;
        this.cancelButton = cancelButton;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
    }

    public abstract void setBean(@Nullable DiscoverBean paramDiscoverBean);
}
