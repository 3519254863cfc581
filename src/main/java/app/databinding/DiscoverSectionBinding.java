/*
 * Holds the views of a discover section row: header and footer groups, a horizontal list, title
 * and detail text views and a divider, all fixed at construction. Four public variables carry the
 * item list, the section data, the list adapter and a click handler. Nothing here assigns them, so
 * each stays null until a caller sets it, and getSection hands back the adapter variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.LimitFreeSectionBinder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.HomeSection;
import com.alrera.kalostv.widget.GradientTextView;
import com.alrera.kalostv.widget.HorizontalRecyclerView;

import java.util.List;

public abstract class DiscoverSectionBinding extends ViewDataBinding {

    /**
     * Returns the raw BaseQuickAdapter held in section, or null before it is assigned, so callers
     * that need a typed adapter must cast.
     */
    @Nullable
    public final BaseQuickAdapter getSection() {
        return section;
    }


    @NonNull
    public final Group headerGroup;
    @NonNull
    public final Group footerGroup;
    @NonNull
    public final HorizontalRecyclerView recyclerView;
    @NonNull
    public final GradientTextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView moreView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final View divider;

    public DiscoverSectionBinding(@Nullable DataBindingComponent bindingComponent, View root,
                                  Group headerGroup, Group footerGroup, HorizontalRecyclerView recyclerView,
                                  GradientTextView titleView, TextView subtitleView, ImageView iconView,
                                  TextView moreView, TextView timeView, TextView priceView,
                                  TextView countView, View divider) {
        // With zero observable slots, changes to these variables do not schedule a rebind by
        // themselves.
        super(bindingComponent, root, 0);
        this.headerGroup = headerGroup;
        this.footerGroup = footerGroup;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.moreView = moreView;
        this.timeView = timeView;
        this.priceView = priceView;
        this.countView = countView;
        this.divider = divider;
    }

    /**
     * These are plain public fields with no setters or change notification, so writing one does
     * not refresh any view.
     */
    public List<DiscoverBean> discoverList;
    public HomeSection homeSection;
    public BaseQuickAdapter section;
    public LimitFreeSectionBinder.FragmentClickHandler contentItem;
}
