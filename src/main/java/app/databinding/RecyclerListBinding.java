/*
 * Abstract binding that pairs a RecyclerView with a parent ProfileHeaderBinding and keeps two
 * public variable fields. The constructor reorders its arguments into ViewDataBinding's order and
 * reserves three local field slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.video.ui.DiscoverViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
public abstract class RecyclerListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final ProfileHeaderBinding parentBinding;
    /**
     * Both variable fields stay null until code outside this class assigns them.
     */
    public BaseQuickAdapter mItemState;
    public DiscoverViewModel mSortState;

    public RecyclerListBinding(ProfileHeaderBinding parentBinding, View rootView, DataBindingComponent bindingComponent
        , RecyclerView recyclerView) {
        super(bindingComponent, rootView, 3);
        this.recyclerView = recyclerView;
        this.parentBinding = parentBinding;
    }
}
