package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.alrera.kalostv.BR;

// Binds fragment_tag_sub: its list, and the adapter TagSubFragment hands in as variable 2.
public final class DiscoverBinding extends RecyclerListBindingBase {
    public long mDirtyFlags = -1L;
    @Nullable
    public RecyclerView.Adapter<?> adapter;
    /** Variable 87: the tag page's view model (its pages, load state and load-more command). */
    @Nullable
    public zenmeRel.ForYouTagViewModel vm;

    public DiscoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DiscoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(null, root, bindingComponent, (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.adapter == variableId) {
            this.adapter = (RecyclerView.Adapter<?>) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            requestRebind();
            return true;
        }
        if (BR.vm == variableId) {
            this.vm = (zenmeRel.ForYouTagViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) { // slot 0 the pages, 1 the load state
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((flags & 3L) != 0 && this.recyclerView.getAdapter() != this.adapter) {
            app.ui.util.RecyclerViewHelper.initRecyclerView(this.recyclerView, (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) this.adapter, 0.0F, null,
                    vm == null ? null : (command.ActionTrigger) vm.getSearchRequest());
        }
        if ((flags & 6L) != 0 && vm != null) {
            updateLiveDataRegistration(0, vm.getTagResults());
            updateLiveDataRegistration(1, vm.getLoadState());
            app.ui.util.RecyclerViewHelper.updateListState(this.recyclerView, vm.getTagResults().getValue(), vm.getLoadState().getValue(),
                    vm.getSearchRequest(), vm.getEmptyLayout(), Boolean.TRUE, false, null, false, null, null);
        }
    }
}
