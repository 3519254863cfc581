package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.widget.GradientTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the player's episode popup (popup_episode); EpisodeListBinding binds them and
 * EpisodePopupFragment fills them.
 */
public abstract class EpisodeListBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView discountLayout;
    @NonNull
    public final ImageView discountBadge;
    @NonNull
    public final ConstraintLayout vipBanner;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final GradientTextView vipText;
    @NonNull
    public final TextView adUnlockView;

    public EpisodeListBindingBase(DataBindingComponent bindingComponent, View root, TextView discountLayout,
            ImageView discountBadge, ConstraintLayout vipBanner, ImageView coverImage, RecyclerView recyclerView,
            TabLayout tabLayout, TextView titleText, TextView totalText, TextView discountText,
            GradientTextView vipText, TextView adUnlockView) {
        super(bindingComponent, root, 0);
        this.discountLayout = discountLayout;
        this.discountBadge = discountBadge;
        this.vipBanner = vipBanner;
        this.coverImage = coverImage;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.totalText = totalText;
        this.discountText = discountText;
        this.vipText = vipText;
        this.adUnlockView = adUnlockView;
    }
}
