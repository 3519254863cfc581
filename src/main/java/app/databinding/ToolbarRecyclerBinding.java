/*
 * Binds a list screen whose toolbar comes from an included layout. onFieldChange and setVariable
 * record which parts are stale as dirty bits. executeBindings then takes a snapshot of those bits
 * and re-registers observers on the view model's data and load-more LiveData. It pushes their
 * values and the load-more command into the list helper, sets up the list with the adapter and
 * sets the toolbar subtitle. Lifecycle, invalidation and pending-binding checks are forwarded to
 * the toolbar binding.
 */
package app.databinding;

import com.alrera.kalostv.utils.AppUtils;
import command.ActionTrigger;

import app.ui.util.RecyclerViewHelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.video.ui.DiscoverViewModel;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.BR;

/**
 * Binds a RecyclerView list under an included toolbar. List state comes from the DiscoverViewModel
 * held in sortState and the BaseQuickAdapter held in itemState.
 */
public final class ToolbarRecyclerBinding extends RecyclerListBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    // Dirty bits: 0x1 toolbar, 0x2 data, 0x4 state, 0x8 sortState, 0x10 itemState, 0x20 static title
    public long dirtyFlags;

    static {
        // There are three binding slots, and at the root (index 0) the include_toolbar layout is
        // mapped to slot 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{2}, new int[]{R.layout.include_toolbar});
    }

    public ToolbarRecyclerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills os with three entries: os[0] is the root layout, os[1] the list and
        // os[2] the included toolbar binding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, null));
    }

    private ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] os) {
        super((ProfileHeaderBinding) os[2], view, bindingComponent, (RecyclerView) os[1]);
        // -1 marks every bit dirty, and invalidateAll below then replaces it with 0x20.
        dirtyFlags = -1L;

        ((ConstraintLayout) os[0]).setTag(null);
        recyclerView.setTag(null);
        ViewDataBinding binding = parentBinding;
        if (binding != null) {
            // The included toolbar binding keeps a reference to this binding as its containing binding.
            setContainedBinding(binding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        parentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (parentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock, so a change that arrives during binding sets fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscoverViewModel data = sortState;
        BaseQuickAdapter itemState = this.itemState;
        MutableLiveData<AdapterDataEntity<DiscoverBean>> dataLiveData = null;
        SingleLiveEvent<LoadMoreStatus> stateLiveEvent = null;
        AdapterDataEntity<DiscoverBean> dataEntity = null;
        LoadMoreStatus loadMoreStatus = null;
        ActionTrigger loadMoreCommand = null;
        // 0x3e covers every bit except the toolbar's 0x1, so a toolbar-only change skips straight
        // to executeBindingsOn.
        if ((dirtyFlags & 0x3eL) != 0) {
            // This runs for data, state, sortState or the full-pass bit. For example, a new
            // load-more status sets 0x4, and 0x4 & 0x2e is non-zero, so the values are read again.
            // 0x4 & 0x38 is zero, so the list is not set up again.
            if ((dirtyFlags & 0x2eL) != 0) {
                if (data != null) {
                    dataLiveData = data.getDataLiveData();
                    stateLiveEvent = data.getStateLiveEvent();
                }
                // Local field ids 1 and 2 match the cases in onFieldChange. A null value drops the
                // previous observer.
                updateLiveDataRegistration(1, dataLiveData);
                updateLiveDataRegistration(2, stateLiveEvent);
                if (dataLiveData != null) {
                    dataEntity = dataLiveData.getValue();
                }
                if (stateLiveEvent != null) {
                    loadMoreStatus = stateLiveEvent.getValue();
                }
            }
            // The command is read for any bit in 0x3e because both helper calls below take it. It
            // stays null when no view model is set.
            if (data != null) {
                loadMoreCommand = data.getLoadMoreCommand();
            }
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            app.ui.util.RecyclerViewHelper.updateListState(recyclerView, dataEntity, loadMoreStatus, loadMoreCommand, null, Boolean.FALSE, false, null, false, null, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The list is set up again only when the view model, the adapter or the full-pass bit
            // changes.
            RecyclerViewHelper.initRecyclerView(recyclerView, itemState, 0f, null, loadMoreCommand);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only invalidateAll raises 0x20, so the subtitle string is set on each full
            // invalidation and not on data changes.
            parentBinding.setSubtitle(AppUtils.getApp().getResources().getString(R.string.str_second_title_calendar));
        }
        // This runs after the subtitle is set, so the toolbar applies it in the same pass.
        executeBindingsOn(parentBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough for a full pass because every mask in executeBindings includes
            // it.
            dirtyFlags = 0x20L;
        }
        parentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object currentVar, int arg1) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ProfileHeaderBinding) currentVar, arg1);
            case 1 :
                return onChangeDataLiveData(
        (MutableLiveData<AdapterDataEntity<DiscoverBean>>) currentVar, arg1);
            case 2 :
                return onChangeStateLiveEvent(
        (SingleLiveEvent<LoadMoreStatus>) currentVar, arg1);
        }
        return false;
    }
    private boolean onChangeToolbar(ProfileHeaderBinding toolbar, int fieldId) {
        // Field id 0 means the whole observed object changed, so changes reported for a single
        // property are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataLiveData(MutableLiveData<AdapterDataEntity<DiscoverBean>> dataLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveEvent(SingleLiveEvent<LoadMoreStatus> stateLiveEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 87 stores the view model in sortState. The cast throws ClassCastException if another
        // type is passed.
        if (87 == variableId) {
            sortState = (DiscoverViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(87);
            requestRebind();
        }
        else if (BR.adapter == variableId) {
            itemState = (BaseQuickAdapter) variable;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
        }
        else {
            // Unknown ids return false, which tells the caller this binding has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

}
