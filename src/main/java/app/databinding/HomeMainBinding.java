/*
 * Abstract holder for the main home screen's bound views and its five binding variables. The
 * constructor assigns only the views and leaves all five variables null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.lite.main.LiteMainContainerFragment;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.widget.ContinueProgressBar;

import app.main.MainViewModel;
import app.main2.MainPagerAdapter;
import app.main2.TabConfigurator;

public abstract class HomeMainBinding extends ViewDataBinding {
    public LiteMainContainerFragment.EmptyHolder mEmpty;
    public MainPagerAdapter mListener;
    public TabConfigurator mStrategy;
    @NonNull
    public final ImageView mainCover;
    @NonNull
    public final TextView mainDuration;
    @NonNull
    public final ContinueProgressBar mainProgressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView mainSubtitle;
    @NonNull
    public final TextView mainBottom;
    @NonNull
    public final TextView mainTitle;
    @NonNull
    public final ImageView playPause;
    @NonNull
    public final ConstraintLayout root;
    public MainViewModel vm;
    public VideoHistoryBean vo;
    @NonNull
    public final ViewPager2 vp2;

    /**
     * The arguments are positional and mix several TextViews and two ImageViews. A subclass that
     * passes them in another order still compiles but wires the wrong views. The parameter order
     * also differs from the order in which the fields are declared.
     */
    public HomeMainBinding(DataBindingComponent component, View root2, TextView mainTitle2, ImageView mainCover2, ImageView playPause2, TextView mainDuration2, ContinueProgressBar mainProgressBar2, TabLayout tabLayout, TextView mainSubtitle2, TextView mainBottom, ConstraintLayout root3, ViewPager2 vp22) {
        // Two is the local field count, which is the number of observable fields that subclasses
        // can track.
        super(component, root2, 2);
        this.mainTitle = mainTitle2;
        this.mainCover = mainCover2;
        this.playPause = playPause2;
        this.mainDuration = mainDuration2;
        this.mainProgressBar = mainProgressBar2;
        this.tabLayout = tabLayout;
        this.mainSubtitle = mainSubtitle2;
        this.mainBottom = mainBottom;
        // This root field is a ConstraintLayout passed separately from root2, which is the view
        // the superclass receives as the binding's root.
        this.root = root3;
        this.vp2 = vp22;
    }
}
