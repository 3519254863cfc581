package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.video.ui.RankViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Base of MainTabBinding: the views it is handed and the variables it binds.
 */
public abstract class FragmentHomeRankingsBindingBase extends ViewDataBinding {
    /** The included view_network_error page. */
    @NonNull
    public final TitleTextBinding errorLayout;
    /** The header image (ivTop). */
    @NonNull
    public final ImageView rankingsHeader;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @Nullable
    public RankViewModel viewModel;

    public FragmentHomeRankingsBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, TitleTextBinding errorLayout, ImageView rankingsHeader, TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, 2);
        this.errorLayout = errorLayout;
        this.rankingsHeader = rankingsHeader;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
