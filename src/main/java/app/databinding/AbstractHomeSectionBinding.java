/*
 * Abstract data-binding base for a home-section layout. It holds final references to the header
 * and content groups, a horizontal list, a gradient title, several text views, an icon and a
 * divider, all fixed at construction. It also holds four mutable binding variables that a concrete
 * subclass fills in: a click handler, an adapter, the section and a discover list.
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

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.HomeSection;
import com.alrera.kalostv.widget.GradientTextView;
import com.alrera.kalostv.widget.HorizontalRecyclerView;

import java.util.List;

import app.home.HomeFragment;

public abstract class AbstractHomeSectionBinding extends ViewDataBinding {
    @NonNull
    public final Group headerGroup;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final HorizontalRecyclerView recyclerView;

    @NonNull
    public final GradientTextView gradientTitle;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final View dividerView;

    /**
     * Public, non-final variable slots: they stay null until assigned, unlike the view references
     * above.
     */
    public app.home.LimitFreeSectionBinder.FragmentClickHandler dialogHandler;

    public com.chad.library.adapter.base.BaseQuickAdapter callback;

    public HomeSection section;

    public List<DiscoverBean> discoverList;

    public AbstractHomeSectionBinding(DataBindingComponent dataBindingComponent, View view, Group headerGroup, Group contentGroup, HorizontalRecyclerView recyclerView, GradientTextView gradientTitle, TextView moreText, ImageView arrowIcon, TextView countText, TextView nameText, TextView descText, TextView badgeText, View dividerView) {
        // The final 0 tells ViewDataBinding that this binding observes no local fields.
        super(dataBindingComponent, view, 0);
        this.headerGroup = headerGroup;
        this.contentGroup = contentGroup;
        this.recyclerView = recyclerView;
        this.gradientTitle = gradientTitle;
        this.moreText = moreText;
        this.arrowIcon = arrowIcon;
        this.countText = countText;
        this.nameText = nameText;
        this.descText = descText;
        this.badgeText = badgeText;
        this.dividerView = dividerView;
    }

    /**
     * Returns the adapter variable as stored, so it is null until a subclass or caller sets it.
     */
    @Nullable
    public final com.chad.library.adapter.base.BaseQuickAdapter getCallback() {
        return callback;
    }
}
