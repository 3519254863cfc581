/*
 * Holds the shared fields for a binding built around one horizontal recycler view: the view
 * itself, an adapter in handler and a list of discover items.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.HorizontalRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class DiscoverBindingBase extends ViewDataBinding {
    public BaseQuickAdapter handler;
    @NonNull
    public final HorizontalRecyclerView recyclerView;
    public List<DiscoverBean> discoverBeans;

    public DiscoverBindingBase(final DataBindingComponent bindingComponent, final View root,
            final HorizontalRecyclerView recyclerView) {
        // Passes 0 as the count of observable fields, so no LiveData slots are tracked at this
        // level.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public final BaseQuickAdapter getHandler() {
        return handler;
    }

}
