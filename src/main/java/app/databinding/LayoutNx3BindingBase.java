/*
 * Holds a single grid list view plus two public variables, an adapter and a DiscoverBean list, and
 * getSection returns that adapter or null if it is unset.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.GridRecyclerView;

import java.util.List;

public abstract class LayoutNx3BindingBase extends ViewDataBinding {

    @Nullable
    public final BaseQuickAdapter getSection() {
        return section;
    }


    @NonNull
    public final GridRecyclerView gridView;

    public LayoutNx3BindingBase(@Nullable DataBindingComponent bindingComponent, View root,
                                GridRecyclerView gridView) {
        super(bindingComponent, root, 0);
        this.gridView = gridView;
    }

    /**
     * No setter notifies the binding, so assigning either field leaves the grid untouched.
     */
    public BaseQuickAdapter section;
    public List<DiscoverBean> items;
}
