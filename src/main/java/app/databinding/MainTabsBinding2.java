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
public abstract class MainTabsBinding2 extends ViewDataBinding {
    @NonNull
    public final TitleTextBinding headerView;
    @NonNull
    public final ImageView view1;
    @NonNull
    public final TabLayout errorLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @Nullable
    public RankViewModel viewModel;

    public MainTabsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, TitleTextBinding headerView, ImageView view1, TabLayout errorLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, 2);
        this.headerView = headerView;
        this.view1 = view1;
        this.errorLayout = errorLayout;
        this.viewPager = viewPager;
    }
}
