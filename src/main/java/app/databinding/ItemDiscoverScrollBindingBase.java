/*
 * Abstract binding base for a discover row built around a HorizontalRecyclerView. It holds that
 * view and two binding variables, a DiscoverBean list and a BaseQuickAdapter stored as listener,
 * which a subclass fills in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.HorizontalRecyclerView;

import java.util.List;

public abstract class ItemDiscoverScrollBindingBase extends ViewDataBinding {

    @NonNull
    public final HorizontalRecyclerView recyclerView;

    /**
     * A plain public field with no setter here, so assigning it does not schedule a rebind.
     */
    public List<DiscoverBean> discovers;

    public com.chad.library.adapter.base.BaseQuickAdapter listener;

    public ItemDiscoverScrollBindingBase(
            DataBindingComponent component,
            View rootView,
            HorizontalRecyclerView recyclerView) {
        super(component, rootView, 0);
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the adapter as stored, which is null until something assigns the field.
     */
    @Nullable
    public final com.chad.library.adapter.base.BaseQuickAdapter getListener() {
        return listener;
    }
}
