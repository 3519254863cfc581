/*
 * Abstract view holder for a home screen layout. The constructor takes an already-inflated root
 * plus its hint layout, root constraint layout, thumbnail, filter image, tab strip, search field
 * and pager, and stores each in a final field. The title area is held as a nested TitleTextBinding
 * rather than a plain view. The last two fields are mutable references with no setter here, so
 * they stay null until assigned from outside.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.lite.home.HomeFragment;
import com.alrera.kalostv.lite.home.HomeTabViewModel;
import com.alrera.kalostv.widget.AutoHintLayout;

public abstract class MainHomeBinding extends ViewDataBinding {

    public MainHomeBinding(DataBindingComponent _bindingComponent, View _root,
            AutoHintLayout hintLayout, ConstraintLayout rootLayout, ImageView thumbImage,
            TitleTextBinding contentLayout, ImageFilterView filterImage, TabLayout tabLayout,
            EditText searchInput, ViewPager2 viewPager) {
        // 2 is the local field count given to ViewDataBinding, the number of observable fields
        // this binding can track.
        super(_bindingComponent, _root, 2);
        this.hintLayout = hintLayout;
        this.rootLayout = rootLayout;
        this.thumbImage = thumbImage;
        // This is a child binding object, so its own views are reached through it, not directly
        // from this layout.
        this.contentLayout = contentLayout;
        this.filterImage = filterImage;
        this.tabLayout = tabLayout;
        this.searchInput = searchInput;
        this.viewPager = viewPager;
    }

    @NonNull
    public final AutoHintLayout hintLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TitleTextBinding contentLayout;
    @NonNull
    public final ImageFilterView filterImage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ViewPager2 viewPager;
    public HomeFragment.SearchNavigator viewModel;
    public HomeTabViewModel pageListener;
}
