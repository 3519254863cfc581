package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.pojo.foryou.ForYouTagBean;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import app.video.player.VideoDetailViewModel;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import java.util.List;

/**
 * Views and variables of the series detail screen (video_detail_activity). The views come in the
 * order ForYouFragmentBindingImpl passes them; the variables are viewModel (87), listener (57) and
 * tags (76).
 */
public abstract class ForYouFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView describeTest;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView tagRecycler;
    @NonNull
    public final RecyclerView listRecycler;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ConstraintLayout trendingContainer;
    @NonNull
    public final BlurTarget backgroundView;
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView footerText;

    @Nullable
    public VideoDetailViewModel viewModel;
    @Nullable
    public com.chad.library.adapter.base.BaseQuickAdapter listener;
    @Nullable
    public List<ForYouTagBean> tags;

    public ForYouFragmentBinding(DataBindingComponent bindingComponent, View root, TextView priceText,
            TextView subtitleText, TextView describeTest, ConstraintLayout contentLayout, ImageView ivBack,
            ImageView avatarImage, NestedScrollView scrollView, TextView emptyText, RecyclerView tagRecycler,
            RecyclerView listRecycler, ShapeableImageView coverImage, TabLayout tabLayout,
            ConstraintLayout trendingContainer, BlurTarget backgroundView, BlurView blurView,
            ConstraintLayout bottomLayout, TextView countText, TextView titleText, TextView hintText,
            TextView actionText, TextView tagText, TextView footerText) {
        // One observed field: the cover URL LiveData of the view model.
        super(bindingComponent, root, 1);
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.describeTest = describeTest;
        this.contentLayout = contentLayout;
        this.ivBack = ivBack;
        this.avatarImage = avatarImage;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.tagRecycler = tagRecycler;
        this.listRecycler = listRecycler;
        this.coverImage = coverImage;
        this.tabLayout = tabLayout;
        this.trendingContainer = trendingContainer;
        this.backgroundView = backgroundView;
        this.blurView = blurView;
        this.bottomLayout = bottomLayout;
        this.countText = countText;
        this.titleText = titleText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.tagText = tagText;
        this.footerText = footerText;
    }
}
