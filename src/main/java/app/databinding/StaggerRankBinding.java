/*
 * Declares the views and data variables shared by stagger-rank bindings. Subclasses pass the root
 * layout, recycler view, title and divider views up to this class, and the variable fields hold
 * the click helper, the adapter and the rank videos for their bindings to read.
 */
package app.databinding;

import app.home.LimitFreeSectionBinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseBindingAdapter;

import com.alrera.kalostv.pojo.StaggerRankVideos;
import com.alrera.kalostv.widget.HotTitleTextView;

public abstract class StaggerRankBinding extends ViewDataBinding {
    /**
     * Returns the adapter stored in mDiscoverBean, which stays null until something assigns it.
     */
    @Nullable
    public final BaseBindingAdapter getDiscoverBean() {
        return this.mDiscoverBean;
    }

    public LimitFreeSectionBinder.FragmentClickHandler mHelper;
    public BaseBindingAdapter mDiscoverBean;
    public StaggerRankVideos mRankVideos;
    @NonNull
    public final View mDividerView;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final ConstraintLayout mRootLayout;
    @NonNull
    public final HotTitleTextView mTitleView;

    public StaggerRankBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, RecyclerView recyclerView, HotTitleTextView hotTitleTextView, View divider) {
        // The 0 tells ViewDataBinding that there are no observable fields to track.
        super(bindingComponent, root, 0);
        this.mRootLayout = rootLayout;
        this.mRecyclerView = recyclerView;
        this.mTitleView = hotTitleTextView;
        this.mDividerView = divider;
    }
}
