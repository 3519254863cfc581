package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.subscribe.SubscribeFragment;
import app.subscribe.SubscribeViewModel2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Base of ActivitySubscribeBinding (activity_subscribe, the VIP subscription page): the views it
 * is handed, the included header (statusBinding) and its two variables.
 */
public abstract class LottieStatusBinding extends ViewDataBinding {
    public final android.view.View bottomBar;
    public final android.view.View gradientView;
    @NonNull
    public final LottieAnimationView loadingAnim;
    @NonNull
    public final TextView subscribeBtn;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final TextView vipPriceText;
    @NonNull
    public final TextView watchAllFreeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView priorityServiceText;
    @NonNull
    public final TextView membershipInsigniaText;
    @NonNull
    public final TextView coinPriorityServiceText;
    @NonNull
    public final TextView coinMembershipInsigniaText;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final TextView checkInExtraText;
    @NonNull
    public final FrameLayout containerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView manageSubscriptionBtn;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView descText;
    @NonNull
    public final ProfileHeaderBinding statusBinding;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final LinearLayout roundedTagView;
    @Nullable
    public SubscribeViewModel2 viewModel;
    @Nullable
    public SubscribeFragment.EmptyBindingParam containerControl;

    public LottieStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, LottieAnimationView loadingAnim, TextView subscribeBtn, LinearLayout emptyView, TextView vipPriceText, TextView watchAllFreeText, TextView statusText, TextView priorityServiceText, TextView membershipInsigniaText, TextView coinPriorityServiceText, TextView coinMembershipInsigniaText, LinearLayout contentView, TextView checkInExtraText, FrameLayout containerView, ConstraintLayout rootLayout, ImageView avatarImage, TabLayout tabLayout, TextView manageSubscriptionBtn, TextView titleText, RecyclerView recyclerView, TextView descText, ProfileHeaderBinding statusBinding, TextView nicknameText, LinearLayout roundedTagView) {
        super(bindingComponent, root, 2);
        this.bottomBar = root.findViewById(com.alrera.kalostv.R.id.bottomBar);
        this.gradientView = root.findViewById(com.alrera.kalostv.R.id.gradientView);
        this.loadingAnim = loadingAnim;
        this.subscribeBtn = subscribeBtn;
        this.emptyView = emptyView;
        this.vipPriceText = vipPriceText;
        this.watchAllFreeText = watchAllFreeText;
        this.statusText = statusText;
        this.priorityServiceText = priorityServiceText;
        this.membershipInsigniaText = membershipInsigniaText;
        this.coinPriorityServiceText = coinPriorityServiceText;
        this.coinMembershipInsigniaText = coinMembershipInsigniaText;
        this.contentView = contentView;
        this.checkInExtraText = checkInExtraText;
        this.containerView = containerView;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.tabLayout = tabLayout;
        this.manageSubscriptionBtn = manageSubscriptionBtn;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.descText = descText;
        this.statusBinding = statusBinding;
        this.nicknameText = nicknameText;
        this.roundedTagView = roundedTagView;
    }
}
